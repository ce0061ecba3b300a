/*
 * Jackson binding for a labelled link: LABEL and URL text under uppercase keys, with the URL
 * stored unchecked and null when absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A labelled link to a web page.
 */
public class URLLINK {
    String lABEL;
    String uRL;

    @JsonProperty("LABEL")
    public String getLABEL() {
        return lABEL;
    }

    public void setLABEL(String lABEL) {
        this.lABEL = lABEL;
    }

    @JsonProperty("URL")
    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }
}
