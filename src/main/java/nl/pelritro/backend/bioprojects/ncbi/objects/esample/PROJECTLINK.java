/*
 * Wraps one cross-reference link object, bound by Jackson under the XREF_LINK key and null when
 * that key is absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PROJECTLINK {
    XREFLINK xrefLink;

    @JsonProperty("XREF_LINK")
    public XREFLINK getXREF_LINK() {
        return this.xrefLink;
    }

    public void setXREF_LINK(XREFLINK xrefLink) {
        this.xrefLink = xrefLink;
    }
}
