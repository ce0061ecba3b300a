/*
 * Jackson binding for one project record: text attributes, a name, a title and a description, plus
 * nested IDENTIFIERS, SUBMISSION_PROJECT, PROJECT_LINKS and PROJECT_ATTRIBUTES objects. Each value
 * reaches its field through an annotated getter and its plain setter, so the getter's annotation,
 * not the field name, sets the key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys are case-sensitive and mixed here: accession, alias, broker_name and center_name are
 * lowercase, and the rest are uppercase.
 */
public class PROJECT {
    String accession;
    String alias;
    String broker_name;
    String center_name;
    String description;
    /**
     * Field names here are camelCase or lowercase while the keys are uppercase, e.g. the field
     * submissionProject holds the key SUBMISSION_PROJECT.
     */
    IDENTIFIERS identifiers;
    String name;
    PROJECTATTRIBUTES projectAttributes;
    PROJECTLINKS projectLinks;
    SUBMISSIONPROJECT submissionProject;
    String title;

    /**
     * The setters carry no annotation. Jackson pairs each one with the annotated getter through
     * their shared implicit name, so rename both together or the JSON key stops binding.
     */
    @JsonProperty("center_name")
    public String getCenter_name() {
        return this.center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    /**
     * SUBMISSION_PROJECT and PROJECT_LINKS are nested objects, each bound by its own class; a
     * missing key leaves the field null.
     */
    @JsonProperty("SUBMISSION_PROJECT")
    public SUBMISSIONPROJECT getSUBMISSION_PROJECT() {
        return this.submissionProject;
    }

    public void setSUBMISSION_PROJECT(SUBMISSIONPROJECT submissionProject) {
        this.submissionProject = submissionProject;
    }

    @JsonProperty("PROJECT_LINKS")
    public PROJECTLINKS getPROJECT_LINKS() {
        return this.projectLinks;
    }

    public void setPROJECT_LINKS(PROJECTLINKS projectLinks) {
        this.projectLinks = projectLinks;
    }

    /**
     * DESCRIPTION is uppercase here, unlike the lowercase attribute keys; a lowercase description
     * key would not bind under default settings.
     */
    @JsonProperty("DESCRIPTION")
    public String getDESCRIPTION() {
        return this.description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return this.broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return this.identifiers;
    }

    public void setIDENTIFIERS(IDENTIFIERS identifiers) {
        this.identifiers = identifiers;
    }

    @JsonProperty("TITLE")
    public String getTITLE() {
        return this.title;
    }

    public void setTITLE(String title) {
        this.title = title;
    }

    @JsonProperty("accession")
    public String getAccession() {
        return this.accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    /**
     * The NAME key goes to the name field, which is separate from the lowercase alias key.
     */
    @JsonProperty("NAME")
    public String getNAME() {
        return this.name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    /**
     * PROJECT_ATTRIBUTES binds a nested object, not a list, so its own class decides how the
     * individual attributes are read.
     */
    @JsonProperty("PROJECT_ATTRIBUTES")
    public PROJECTATTRIBUTES getPROJECT_ATTRIBUTES() {
        return this.projectAttributes;
    }

    public void setPROJECT_ATTRIBUTES(PROJECTATTRIBUTES projectAttributes) {
        this.projectAttributes = projectAttributes;
    }
}
