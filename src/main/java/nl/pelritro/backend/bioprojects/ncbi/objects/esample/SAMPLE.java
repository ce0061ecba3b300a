/*
 * Holds one sample record as a plain Jackson bean. Each getter carries a @JsonProperty key, and
 * the setter with the matching name shares the getter's implicit property name, so Jackson uses
 * the same key when reading JSON in and when writing it out. Nested parts such as the name,
 * identifiers, attributes and links are separate beans mapped the same way. Keys mix upper-case
 * names such as SAMPLE_NAME with lower-case ones such as alias, and by default must match the
 * input's case. A key missing from the input leaves its field null.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SAMPLE {
    /**
     * The fields are package-private and unannotated, so under Jackson's default visibility they
     * are reached only through the annotated getters and the setters. A new field needs its own
     * getter and setter pair, or it is neither read nor written.
     */
    String center_name;
    SAMPLENAME sampleName;
    String alias;
    IDENTIFIERS identifiers;
    String accession;
    SAMPLEATTRIBUTES sampleAttributes;
    SAMPLELINKS sampleLinks;
    String title;
    String description;
    String broker_name;
    String xmlns;

    @JsonProperty("center_name")
    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    /**
     * The getter and setter names must stay paired (getSAMPLE_NAME and setSAMPLE_NAME) for the
     * setter to share this key. Renaming only one splits them into two properties, and reading
     * SAMPLE_NAME would no longer reach the field.
     */
    @JsonProperty("SAMPLE_NAME")
    public SAMPLENAME getSAMPLE_NAME() {
        return sampleName;
    }

    public void setSAMPLE_NAME(SAMPLENAME sampleName) {
        this.sampleName = sampleName;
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

    @JsonProperty("SAMPLE_ATTRIBUTES")
    public SAMPLEATTRIBUTES getSAMPLE_ATTRIBUTES() {
        return sampleAttributes;
    }

    public void setSAMPLE_ATTRIBUTES(SAMPLEATTRIBUTES sampleAttributes) {
        this.sampleAttributes = sampleAttributes;
    }

    @JsonProperty("SAMPLE_LINKS")
    public SAMPLELINKS getSAMPLE_LINKS() {
        return sampleLinks;
    }

    public void setSAMPLE_LINKS(SAMPLELINKS sampleLinks) {
        this.sampleLinks = sampleLinks;
    }

    @JsonProperty("TITLE")
    public String getTITLE() {
        return title;
    }

    public void setTITLE(String title) {
        this.title = title;
    }

    @JsonProperty("DESCRIPTION")
    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("xmlns")
    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }
}
