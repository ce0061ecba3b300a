/*
 * Holds a regular expression string from REGEX_VALUE. It is stored as text and never compiled
 * here, so this class does not detect an invalid pattern.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TEXTFIELD {
    String regexValue;

    @JsonProperty("REGEX_VALUE")
    public String getREGEX_VALUE() {
        return regexValue;
    }

    public void setREGEX_VALUE(String regexValue) {
        this.regexValue = regexValue;
    }
}
