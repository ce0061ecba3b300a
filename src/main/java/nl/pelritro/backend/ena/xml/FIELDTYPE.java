/*
 * The kind of a checklist field as Jackson reads it. Each getter's @JsonProperty names one of four
 * keys, so input holding TEXT_FIELD fills only textField.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The kind of a checklist field. Only the key that the input carries is set, the others stay null.
 */
public class FIELDTYPE {
    /**
     * The kind is whichever field is non-null. Nothing stops more than one being set if the input
     * carries several keys.
     */
    TEXTFIELD textField;
    TEXTCHOICEFIELD textChoiceField;
    TAXONFIELD taxonField;
    ONTOLOGYFIELD ontologyField;

    /**
     * A name given on the getter also renames the matching setter's property. Without it,
     * setTEXT_FIELD would bind to a different key.
     */
    @JsonProperty("TEXT_FIELD")
    public TEXTFIELD getTEXT_FIELD() {
        return textField;
    }

    public void setTEXT_FIELD(TEXTFIELD textField) {
        this.textField = textField;
    }

    @JsonProperty("TEXT_CHOICE_FIELD")
    public TEXTCHOICEFIELD getTEXT_CHOICE_FIELD() {
        return textChoiceField;
    }

    public void setTEXT_CHOICE_FIELD(TEXTCHOICEFIELD textChoiceField) {
        this.textChoiceField = textChoiceField;
    }

    @JsonProperty("TAXON_FIELD")
    public TAXONFIELD getTAXON_FIELD() {
        return taxonField;
    }

    public void setTAXON_FIELD(TAXONFIELD taxonField) {
        this.taxonField = taxonField;
    }

    @JsonProperty("ONTOLOGY_FIELD")
    public ONTOLOGYFIELD getONTOLOGY_FIELD() {
        return ontologyField;
    }

    public void setONTOLOGY_FIELD(ONTOLOGYFIELD ontologyField) {
        this.ontologyField = ontologyField;
    }
}
