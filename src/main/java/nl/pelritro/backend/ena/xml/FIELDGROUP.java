/*
 * One named group of FIELD entries in a descriptor, with a description and two restriction-type
 * strings. As in CHECKLIST, restrictionType and _restrictionType are separate fields bound to
 * separate keys, so input that uses one spelling fills only that field.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class FIELDGROUP {
    String restrictionType;
    String description;
    String name;
    /**
     * Null when FIELD is absent; entries keep the order of the source list.
     */
    ArrayList<FIELD> field;
    String _restrictionType;

    @JsonProperty("restrictionType")
    public String getRestrictionType() {
        return restrictionType;
    }

    public void setRestrictionType(String restrictionType) {
        this.restrictionType = restrictionType;
    }

    @JsonProperty("DESCRIPTION")
    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    @JsonProperty("NAME")
    public String getNAME() {
        return name;
    }

    public void setNAME(String name) {
        this.name = name;
    }

    @JsonProperty("FIELD")
    public ArrayList<FIELD> getFIELD() {
        return field;
    }

    public void setFIELD(ArrayList<FIELD> field) {
        this.field = field;
    }

    @JsonProperty("_restrictionType")
    public String get_restrictionType() {
        return _restrictionType;
    }

    public void set_restrictionType(String _restrictionType) {
        this._restrictionType = _restrictionType;
    }

}
