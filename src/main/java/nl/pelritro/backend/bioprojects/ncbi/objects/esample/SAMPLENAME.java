/*
 * Holds a numeric TAXON_ID and two name strings under SCIENTIFIC_NAME and COMMON_NAME.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SAMPLENAME {
    /**
     * This is a primitive int, so a missing TAXON_ID reads as 0 and cannot be told apart from an
     * explicit 0. Under default coercion, a quoted number such as "42" becomes 42, while
     * non-numeric text makes reading fail.
     */
    int taxonId;
    String scientificName;
    String commonName;

    @JsonProperty("TAXON_ID")
    public int getTAXON_ID() {
        return taxonId;
    }

    public void setTAXON_ID(int taxonId) {
        this.taxonId = taxonId;
    }

    @JsonProperty("SCIENTIFIC_NAME")
    public String getSCIENTIFIC_NAME() {
        return scientificName;
    }

    public void setSCIENTIFIC_NAME(String scientificName) {
        this.scientificName = scientificName;
    }

    @JsonProperty("COMMON_NAME")
    public String getCOMMON_NAME() {
        return commonName;
    }

    public void setCOMMON_NAME(String commonName) {
        this.commonName = commonName;
    }
}
