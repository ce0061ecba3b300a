/*
 * Groups a numeric taxon id with scientific and common name strings as plain bean properties.
 */
package nl.pelritro.backend.ena.submissionxml;

public class SAMPLE_NAME {
    /**
     * Primitive int, so an unset id reads as 0, never null, and cannot be told apart from an
     * explicit 0.
     */
    int TAXON_ID;
    String SCIENTIFIC_NAME;
    String COMMON_NAME;

    public int getTAXON_ID() {
        return TAXON_ID;
    }

    public void setTAXON_ID(int TAXON_ID) {
        this.TAXON_ID = TAXON_ID;
    }
    
    public String getSCIENTIFIC_NAME() {
        return SCIENTIFIC_NAME;
    }

    public void setSCIENTIFIC_NAME(String SCIENTIFIC_NAME) {
        this.SCIENTIFIC_NAME = SCIENTIFIC_NAME;
    }


    public String getCOMMON_NAME() {
        return COMMON_NAME;
    }

    public void setCOMMON_NAME(String COMMON_NAME) {
        this.COMMON_NAME = COMMON_NAME;
    }


}
