/*
 * Jackson binding for one experiment record: four lowercase attribute keys, a TITLE, and nested
 * IDENTIFIERS, STUDY_REF, DESIGN and PLATFORM objects bound by their own classes.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Binding for an experiment record; any key absent from the input leaves its field null.
 */
public class EXPERIMENT {
    /**
     * These four come from lowercase keys (accession, alias, center_name, broker_name), while the
     * rest use uppercase keys; keys match case-sensitively under default settings.
     */
    String accession;
    String alias;
    String center_name;
    String broker_name;
    IDENTIFIERS iDENTIFIERS;
    String tITLE;
    STUDYREF sTUDY_REF;
    /**
     * A null here means the key was missing, so reading the nested getters needs a null check
     * first.
     */
    DESIGN dESIGN;
    PLATFORM pLATFORM;

    /**
     * Each getter names the JSON key and its plain setter joins it through the shared implicit
     * name, so rename getter and setter together.
     */
    @JsonProperty("accession")
    public String getAccession() {
        return accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("center_name")
    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return iDENTIFIERS;
    }

    public void setIDENTIFIERS(IDENTIFIERS iDENTIFIERS) {
        this.iDENTIFIERS = iDENTIFIERS;
    }

    @JsonProperty("TITLE")
    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    @JsonProperty("STUDY_REF")
    public STUDYREF getSTUDY_REF() {
        return sTUDY_REF;
    }

    public void setSTUDY_REF(STUDYREF sTUDY_REF) {
        this.sTUDY_REF = sTUDY_REF;
    }

    @JsonProperty("DESIGN")
    public DESIGN getDESIGN() {
        return dESIGN;
    }

    public void setDESIGN(DESIGN dESIGN) {
        this.dESIGN = dESIGN;
    }

    @JsonProperty("PLATFORM")
    public PLATFORM getPLATFORM() {
        return pLATFORM;
    }

    public void setPLATFORM(PLATFORM pLATFORM) {
        this.pLATFORM = pLATFORM;
    }
}
