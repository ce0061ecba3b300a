/*
 * Jackson binding for a cross reference with three text fields read from the uppercase keys DB, ID
 * and LABEL; it has the same shape as PROBESET but is a separate type.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A cross reference to a record in an outside database.
 */
public class XREFLINK {
    String dB;
    String iD;
    String lABEL;

    @JsonProperty("DB")
    public String getDB() {
        return dB;
    }

    public void setDB(String dB) {
        this.dB = dB;
    }

    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    @JsonProperty("LABEL")
    public String getLABEL() {
        return lABEL;
    }

    public void setLABEL(String lABEL) {
        this.lABEL = lABEL;
    }
}
