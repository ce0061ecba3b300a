/*
 * Holds an organism's taxon id and scientific name.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ORGANISM {

    /**
     * TAXON_ID is a primitive int, so it reads as 0, not null, when the key is missing.
     */
    int tAXON_ID;

    @JsonProperty("TAXON_ID")
    public int getTAXON_ID() {
        return tAXON_ID;
    }

    public void setTAXON_ID(int tAXON_ID) {
        this.tAXON_ID = tAXON_ID;
    }

    String sCIENTIFIC_NAME;

    @JsonProperty("SCIENTIFIC_NAME")
    public String getSCIENTIFIC_NAME() {
        return sCIENTIFIC_NAME;
    }

    public void setSCIENTIFIC_NAME(String sCIENTIFIC_NAME) {
        this.sCIENTIFIC_NAME = sCIENTIFIC_NAME;
    }
}
