/*
 * Holds the list of run attributes bound under RUN_ATTRIBUTE; the list starts null, so input
 * without that key leaves the getter returning null.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RUNATTRIBUTES {
    ArrayList<RUNATTRIBUTE> runAttribute;

    @JsonProperty("RUN_ATTRIBUTE")
    public ArrayList<RUNATTRIBUTE> getRUN_ATTRIBUTE() {
        return this.runAttribute;
    }

    public void setRUN_ATTRIBUTE(ArrayList<RUNATTRIBUTE> runAttribute) {
        this.runAttribute = runAttribute;
    }
}
