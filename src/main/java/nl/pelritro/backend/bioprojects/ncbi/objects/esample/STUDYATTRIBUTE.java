/*
 * Holds one tag, value and units entry for a study, in the same shape as SAMPLEATTRIBUTE but with
 * VALUE typed as String.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class STUDYATTRIBUTE {
    String tag;
    /**
     * Typed as String rather than Object. Jackson's default scalar coercion turns a numeric VALUE
     * into its text, while an object or array VALUE makes reading fail.
     */
    String value;
    String units;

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

    @JsonProperty("UNITS")
    public String getUNITS() {
        return units;
    }

    public void setUNITS(String units) {
        this.units = units;
    }
}
