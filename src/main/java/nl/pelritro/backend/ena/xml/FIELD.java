/*
 * One checklist field made of label, name, synonym and description strings, a FIELD_TYPE list,
 * mandatory and multiplicity kept as raw strings, and a UNITS block. Jackson fills each member
 * from the key named on its getter, and nothing here checks or converts a value.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class FIELD {
    String label;
    String name;
    String synonym;
    String description;

    /**
     * A list, so one field can hold several type entries; it is null when the key is absent and
     * empty when the key holds an empty array.
     */
    ArrayList<FIELDTYPE> fieldType;
    /**
     * Kept as text rather than a boolean, so any test must match the exact wording of the source.
     */
    String mandatory;
    String multiplicity;

    /**
     * Null when the UNITS key is missing.
     */
    UNITS units;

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

    @JsonProperty("SYNONYM")
    public String getSYNONYM() {
        return synonym;
    }

    public void setSYNONYM(String synonym) {
        this.synonym = synonym;
    }

    @JsonProperty("DESCRIPTION")
    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String description) {
        this.description = description;
    }

    @JsonProperty("FIELD_TYPE")
    public ArrayList<FIELDTYPE> getFIELD_TYPE() {
        return fieldType;
    }

    public void setFIELD_TYPE(ArrayList<FIELDTYPE> fieldType) {
        this.fieldType = fieldType;
    }

    @JsonProperty("MANDATORY")
    public String getMANDATORY() {
        return mandatory;
    }

    public void setMANDATORY(String mandatory) {
        this.mandatory = mandatory;
    }

    @JsonProperty("MULTIPLICITY")
    public String getMULTIPLICITY() {
        return multiplicity;
    }

    public void setMULTIPLICITY(String multiplicity) {
        this.multiplicity = multiplicity;
    }

    @JsonProperty("UNITS")
    public UNITS getUNITS() {
        return units;
    }

    public void setUNITS(UNITS units) {
        this.units = units;
    }
}
