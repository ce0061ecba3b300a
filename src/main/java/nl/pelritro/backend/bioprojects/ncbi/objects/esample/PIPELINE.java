/*
 * Holds a processing pipeline as a list of PIPESECTION entries in JSON array order under the
 * PIPE_SECTION key; the list is null, not empty, when that key is absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class PIPELINE {

    ArrayList<PIPESECTION> pIPE_SECTION;

    @JsonProperty("PIPE_SECTION")
    public ArrayList<PIPESECTION> getPIPE_SECTION() {
        return pIPE_SECTION;
    }

    public void setPIPE_SECTION(ArrayList<PIPESECTION> pIPE_SECTION) {
        this.pIPE_SECTION = pIPE_SECTION;
    }
}
