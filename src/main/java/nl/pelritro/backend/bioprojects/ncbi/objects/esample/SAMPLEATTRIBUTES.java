/*
 * Wraps the list of SAMPLEATTRIBUTE entries found under the SAMPLE_ATTRIBUTE key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SAMPLEATTRIBUTES {
    ArrayList<SAMPLEATTRIBUTE> sampleAttribute;

    @JsonProperty("SAMPLE_ATTRIBUTE")

    public ArrayList<SAMPLEATTRIBUTE> getSAMPLE_ATTRIBUTE() {
        // Returns the stored list itself rather than a copy, so changes made by the caller show up
        // here. It is null when the key was absent.
        return sampleAttribute;
    }

    public void setSAMPLE_ATTRIBUTE(ArrayList<SAMPLEATTRIBUTE> sampleAttribute) {
        this.sampleAttribute = sampleAttribute;
    }
}
