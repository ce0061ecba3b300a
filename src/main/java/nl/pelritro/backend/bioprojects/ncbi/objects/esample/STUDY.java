/*
 * Holds one study record for Jackson mapping: descriptor, links, identifiers and attributes as
 * nested beans, plus center_name, broker_name, alias and accession as strings. Each getter's
 * @JsonProperty gives the JSON key, and the setter with the matching name reuses it. The xmlns:xsi
 * value is the exception: it is a public field annotated directly, so Jackson reads and writes it
 * without accessors.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class STUDY {

    DESCRIPTOR descriptor;
    String center_name;
    STUDYLINKS studyLinks;
    String broker_name;
    String alias;
    IDENTIFIERS identifiers;
    String accession;
    STUDYATTRIBUTES studyAttributes;

    /**
     * The key keeps its prefix and colon, so the input must spell it exactly xmlns:xsi. With no
     * getter or setter, Java code reads and sets the field directly.
     */
    @JsonProperty("xmlns:xsi")
    public String xmlnsXsi;

    @JsonProperty("DESCRIPTOR")
    public DESCRIPTOR getDESCRIPTOR() {
        return descriptor;
    }

    public void setDESCRIPTOR(DESCRIPTOR descriptor) {
        this.descriptor = descriptor;
    }

    @JsonProperty("center_name")
    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    @JsonProperty("STUDY_LINKS")
    public STUDYLINKS getSTUDY_LINKS() {
        return studyLinks;
    }

    public void setSTUDY_LINKS(STUDYLINKS studyLinks) {
        this.studyLinks = studyLinks;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return identifiers;
    }

    public void setIDENTIFIERS(IDENTIFIERS identifiers) {
        this.identifiers = identifiers;
    }

    @JsonProperty("accession")
    public String getAccession() {
        return accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    @JsonProperty("STUDY_ATTRIBUTES")
    public STUDYATTRIBUTES getSTUDY_ATTRIBUTES() {
        return studyAttributes;
    }

    public void setSTUDY_ATTRIBUTES(STUDYATTRIBUTES studyAttributes) {
        this.studyAttributes = studyAttributes;
    }
}
