/*
 * Jackson binding for a study descriptor: four text fields and a nested STUDY_TYPE object, each
 * read under its uppercase JSON key through the annotated getter and its matching setter.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Descriptor of a study record; any key absent from the input leaves its field null.
 */
public class DESCRIPTOR {
    String sTUDY_TITLE;
    /**
     * STUDY_TYPE binds as an object of its own type, not as text.
     */
    STUDYTYPE sTUDY_TYPE;
    String sTUDY_ABSTRACT;
    String sTUDY_DESCRIPTION;
    String cENTER_PROJECT_NAME;

    /**
     * Only getters carry the key; each unannotated setter joins its getter through their shared
     * implicit name, so rename them as a pair.
     */
    @JsonProperty("STUDY_TITLE")
    public String getSTUDY_TITLE() {
        return sTUDY_TITLE;
    }

    public void setSTUDY_TITLE(String sTUDY_TITLE) {
        this.sTUDY_TITLE = sTUDY_TITLE;
    }

    @JsonProperty("STUDY_TYPE")
    public STUDYTYPE getSTUDY_TYPE() {
        return sTUDY_TYPE;
    }

    public void setSTUDY_TYPE(STUDYTYPE sTUDY_TYPE) {
        this.sTUDY_TYPE = sTUDY_TYPE;
    }

    @JsonProperty("STUDY_ABSTRACT")
    public String getSTUDY_ABSTRACT() {
        return sTUDY_ABSTRACT;
    }

    public void setSTUDY_ABSTRACT(String sTUDY_ABSTRACT) {
        this.sTUDY_ABSTRACT = sTUDY_ABSTRACT;
    }

    @JsonProperty("STUDY_DESCRIPTION")
    public String getSTUDY_DESCRIPTION() {
        return sTUDY_DESCRIPTION;
    }

    public void setSTUDY_DESCRIPTION(String sTUDY_DESCRIPTION) {
        this.sTUDY_DESCRIPTION = sTUDY_DESCRIPTION;
    }

    @JsonProperty("CENTER_PROJECT_NAME")
    public String getCENTER_PROJECT_NAME() {
        return cENTER_PROJECT_NAME;
    }

    public void setCENTER_PROJECT_NAME(String cENTER_PROJECT_NAME) {
        this.cENTER_PROJECT_NAME = cENTER_PROJECT_NAME;
    }
}
