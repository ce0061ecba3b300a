/*
 * Holds the library layout as two slots, PAIRED and SINGLE, each null when its key is absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LIBRARYLAYOUT {

    /**
     * PAIRED is typed Object, so it keeps any JSON shape, such as a map of attributes, while
     * SINGLE is read as a string.
     */
    Object pAIRED;

    @JsonProperty("PAIRED")
    public Object getPAIRED() {
        return pAIRED;
    }

    public void setPAIRED(Object pAIRED) {
        this.pAIRED = pAIRED;
    }

    String sINGLE;

    @JsonProperty("SINGLE")
    public String getSINGLE() {
        return sINGLE;
    }

    public void setSINGLE(String sINGLE) {
        this.sINGLE = sINGLE;
    }
}
