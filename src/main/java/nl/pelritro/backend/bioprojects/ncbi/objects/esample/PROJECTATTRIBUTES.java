/*
 * Binds one TAG and VALUE pair with Jackson.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PROJECTATTRIBUTES {
    String tag;
    /**
     * Typed Object, so Jackson stores whatever the JSON holds: a string, number, boolean, map or
     * list.
     */
    Object value;

    @JsonProperty("TAG")
    public String getTAG() {
        return this.tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    @JsonProperty("VALUE")
    public Object getVALUE() {
        return this.value;
    }

    public void setVALUE(Object value) {
        this.value = value;
    }
}
