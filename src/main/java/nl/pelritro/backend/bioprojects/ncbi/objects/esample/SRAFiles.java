/*
 * Wraps the list of SRAFile entries under the key SRAFile. That key is spelled like the element
 * class, not in the upper-case underscore style used by the other keys here.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SRAFiles {
    ArrayList<SRAFile> sraFile;

    @JsonProperty("SRAFile")
    public ArrayList<SRAFile> getSRAFile() {
        return sraFile;
    }

    public void setSRAFile(ArrayList<SRAFile> sraFile) {
        this.sraFile = sraFile;
    }
}
