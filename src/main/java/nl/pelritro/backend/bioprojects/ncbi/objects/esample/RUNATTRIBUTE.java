/*
 * Binds one run attribute with Jackson: a TAG, a VALUE and optional UNITS, all kept as Strings.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RUNATTRIBUTE {
    String tag;
    String units;

    /**
     * A String, so with default settings a JSON number such as 42 binds as the text 42.
     */
    String value;

    @JsonProperty("TAG")
    public String getTAG() {
        return this.tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    @JsonProperty("VALUE")
    public String getVALUE() {
        return this.value;
    }

    public void setVALUE(String value) {
        this.value = value;
    }

    @JsonProperty("UNITS")
    public String getUNITS() {
        return this.units;
    }

    public void setUNITS(String units) {
        this.units = units;
    }
}
