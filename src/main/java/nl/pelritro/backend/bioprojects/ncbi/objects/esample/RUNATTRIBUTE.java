package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds one TAG/VALUE pair with optional UNITS. Unlike PROJECTATTRIBUTES, VALUE is typed as String
 * here.
 */
public class RUNATTRIBUTE {
    String tag;
    String units;

    String value;

    @JsonProperty("TAG")
    public String getTAG() {
        return this.tag;
    }

    public void setTAG(String tag2) {
        this.tag = tag2;
    }

    @JsonProperty("VALUE")
    public String getVALUE() {
        return this.value;
    }

    public void setVALUE(String value2) {
        this.value = value2;
    }

    @JsonProperty("UNITS")
    public String getUNITS() {
        return this.units;
    }

    public void setUNITS(String units2) {
        this.units = units2;
    }
}
