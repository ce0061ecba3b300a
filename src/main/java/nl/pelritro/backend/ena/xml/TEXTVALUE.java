/*
 * Wraps one text value read from the VALUE key; TEXTCHOICEFIELD holds a list of these.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TEXTVALUE {
    String value;

    @JsonProperty("VALUE")
    public String getVALUE() {
        return value;
    }

    public void setVALUE(String value) {
        this.value = value;
    }
}
