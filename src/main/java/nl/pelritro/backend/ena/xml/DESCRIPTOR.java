/*
 * Describes a checklist with name, label, description and authority strings plus the FIELD_GROUP
 * list that carries the actual fields. Each getter's annotation sets its upper-case JSON key. Each
 * setter has the same implicit name as its getter, so Jackson binds it to that key too.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class DESCRIPTOR {
    /**
     * Stays null when FIELD_GROUP is absent, so code that iterates the groups must handle null; an
     * empty JSON array gives an empty list.
     */
    ArrayList<FIELDGROUP> fieldGroup;
    String description;
    String label;
    String name;
    String authority;

    @JsonProperty("FIELD_GROUP")
    public ArrayList<FIELDGROUP> getFIELD_GROUP() {
        return fieldGroup;
    }

    public void setFIELD_GROUP(ArrayList<FIELDGROUP> fieldGroup) {
        this.fieldGroup = fieldGroup;
    }

    @JsonProperty("DESCRIPTION")
    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    @JsonProperty("LABEL")
    public String getLABEL() {
        return label;
    }

    public void setLABEL(String label) {
        this.label = label;
    }

    @JsonProperty("NAME")
    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    @JsonProperty("AUTHORITY")
    public String getAUTHORITY() {
        return authority;
    }

    public void setAUTHORITY(String authority) {
        this.authority = authority;
    }
}
