/*
 * Holds one TAG and VALUE pair inside SUBMISSION_ATTRIBUTES. Unlike the sample and study
 * attributes, it has no UNITS, and VALUE is a String.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SUBMISSIONATTRIBUTE {
    String tag;
    String value;

    @JsonProperty("TAG")
    public String getTAG() {
        return tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    @JsonProperty("VALUE")
    public String getVALUE() {
        return value;
    }

    public void setVALUE(String value) {
        this.value = value;
    }
}
