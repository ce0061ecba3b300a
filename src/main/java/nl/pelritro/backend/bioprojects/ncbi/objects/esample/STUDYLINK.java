/*
 * Holds one study link with an XREF_LINK object and a URL_LINK object, the same shape as
 * SAMPLELINK. Either may be null after reading.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class STUDYLINK {
    XREFLINK xrefLink;
    URLLINK urlLink;

    @JsonProperty("XREF_LINK")
    public XREFLINK getXREF_LINK() {
        return xrefLink;
    }

    public void setXREF_LINK(XREFLINK xrefLink) {
        this.xrefLink = xrefLink;
    }

    @JsonProperty("URL_LINK")
    public URLLINK getURL_LINK() {
        return urlLink;
    }

    public void setURL_LINK(URLLINK urlLink) {
        this.urlLink = urlLink;
    }
}
