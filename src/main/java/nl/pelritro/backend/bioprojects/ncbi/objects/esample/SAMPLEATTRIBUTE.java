/*
 * Holds one tag, value and units entry from a sample's attribute list, mapped to the upper-case
 * keys TAG, VALUE and UNITS.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SAMPLEATTRIBUTE {
    String tag;
    /**
     * Typed as Object so any JSON value fits. Under Jackson's untyped handling, text becomes a
     * String, a number becomes a numeric type and an object becomes a Map, so users must check the
     * type before casting.
     */
    Object value;
    String units;

    @JsonProperty("TAG")
    public String getTAG() {
        return tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    @JsonProperty("VALUE")
    public Object getVALUE() {
        return value;
    }

    public void setVALUE(Object value) {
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
