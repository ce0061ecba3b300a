/*
 * Wraps the SUBMISSION_ATTRIBUTE list that SUBMISSION exposes under its SUBMISSION_ATTRIBUTES key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SUBMISSIONATTRIBUTES {
    ArrayList<SUBMISSIONATTRIBUTE> submissionAttribute;

    @JsonProperty("SUBMISSION_ATTRIBUTE")
    public ArrayList<SUBMISSIONATTRIBUTE> getSUBMISSION_ATTRIBUTE() {
        // Returns the stored list itself, not a copy. Under default settings the JSON must supply
        // an array here.
        return submissionAttribute;
    }

    public void setSUBMISSION_ATTRIBUTE(ArrayList<SUBMISSIONATTRIBUTE> submissionAttribute) {
        this.submissionAttribute = submissionAttribute;
    }
}
