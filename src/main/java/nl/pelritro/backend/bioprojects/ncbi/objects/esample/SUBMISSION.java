/*
 * Holds one submission record for Jackson mapping: submission_date as a Date, naming strings such
 * as alias, accession, center_name, lab_name, broker_name and TITLE, two XML namespace attributes,
 * and nested IDENTIFIERS and SUBMISSION_ATTRIBUTES beans. Every property goes through a getter
 * whose @JsonProperty names the key, and the setter with the matching name reuses it. Fields start
 * null and stay null for keys missing from the input.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class SUBMISSION {

    /**
     * Read with Jackson's default date handling, which accepts epoch milliseconds or
     * ISO-8601-style text. Unless the mapper is configured otherwise, it writes the value back as
     * a millisecond number, so a round trip can change the date's textual form.
     */
    Date submission_date;
    String center_name;
    String xsiNoNamespaceSchemaLocation;
    String alias;
    String broker_name;
    String lab_name;
    String xmlnsXsi;
    IDENTIFIERS identifiers;
    String accession;
    String xmlns;
    String submission_comment;
    String title;
    SUBMISSIONATTRIBUTES submissionAttributes;

    @JsonProperty("submission_date")
    public Date getSubmission_date() {
        return submission_date;
    }

    public void setSubmission_date(Date submission_date) {
        this.submission_date = submission_date;
    }

    @JsonProperty("center_name")
    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    /**
     * Both namespace keys, this one and xmlns:xsi, keep their prefix and colon, so the input must
     * use these exact spellings. Unlike STUDY, this class reaches xmlns:xsi through a getter and
     * setter.
     */
    @JsonProperty("xsi:noNamespaceSchemaLocation")
    public String getXsiNoNamespaceSchemaLocation() {
        return xsiNoNamespaceSchemaLocation;
    }

    public void setXsiNoNamespaceSchemaLocation(String xsiNoNamespaceSchemaLocation) {
        this.xsiNoNamespaceSchemaLocation = xsiNoNamespaceSchemaLocation;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("lab_name")
    public String getLab_name() {
        return lab_name;
    }

    public void setLab_name(String lab_name) {
        this.lab_name = lab_name;
    }

    @JsonProperty("xmlns:xsi")
    public String getXmlnsXsi() {
        return xmlnsXsi;
    }

    public void setXmlnsXsi(String xmlnsXsi) {
        this.xmlnsXsi = xmlnsXsi;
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

    @JsonProperty("xmlns")
    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    @JsonProperty("submission_comment")
    public String getSubmission_comment() {
        return submission_comment;
    }

    public void setSubmission_comment(String submission_comment) {
        this.submission_comment = submission_comment;
    }

    @JsonProperty("TITLE")
    public String getTITLE() {
        return title;
    }

    public void setTITLE(String title) {
        this.title = title;
    }

    @JsonProperty("SUBMISSION_ATTRIBUTES")
    public SUBMISSIONATTRIBUTES getSUBMISSION_ATTRIBUTES() {
        return submissionAttributes;
    }

    public void setSUBMISSION_ATTRIBUTES(SUBMISSIONATTRIBUTES submissionAttributes) {
        this.submissionAttributes = submissionAttributes;
    }
}
