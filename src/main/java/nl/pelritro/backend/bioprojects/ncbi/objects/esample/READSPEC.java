/*
 * Maps one read-spec JSON object through Jackson: each getter's @JsonProperty names an uppercase
 * key, and its unannotated setter binds through that getter's name. Scalar keys land in String or
 * int fields, while EXPECTED_BASECALL_TABLE and RELATIVE_ORDER become nested objects built by
 * their own classes.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class READSPEC {
    /**
     * BASE_COORD and READ_INDEX are primitives, so a missing key yields 0, which cannot be told
     * apart from an explicit 0.
     */
    int baseCoord;
    /**
     * Stays null when EXPECTED_BASECALL_TABLE is absent, unlike the int fields, which fall back to
     * 0.
     */
    EXPECTEDBASECALLTABLE expectedBasecallTable;
    int readIndex;
    /**
     * READ_LABEL is a plain String here, not a READLABEL object, so a JSON object under that key
     * will not map.
     */
    String readLabel;
    /**
     * READ_TYPE and READ_CLASS are kept as free text; no check limits them to a fixed set of
     * values.
     */
    String readType;
    String readClass;
    RELATIVEORDER relativeOrder;

    /**
     * Key matching is case-sensitive under default mapper settings, so read_class would not bind
     * here.
     */
    @JsonProperty("READ_CLASS")
    public String getREAD_CLASS() {
        return this.readClass;
    }

    public void setREAD_CLASS(String readClass) {
        this.readClass = readClass;
    }

    @JsonProperty("BASE_COORD")
    public int getBASE_COORD() {
        return this.baseCoord;
    }

    public void setBASE_COORD(int baseCoord) {
        this.baseCoord = baseCoord;
    }

    @JsonProperty("READ_INDEX")
    public int getREAD_INDEX() {
        return this.readIndex;
    }

    public void setREAD_INDEX(int readIndex) {
        this.readIndex = readIndex;
    }

    @JsonProperty("READ_LABEL")
    public String getREAD_LABEL() {
        return this.readLabel;
    }

    public void setREAD_LABEL(String readLabel) {
        this.readLabel = readLabel;
    }

    @JsonProperty("READ_TYPE")
    public String getREAD_TYPE() {
        return this.readType;
    }

    public void setREAD_TYPE(String readType) {
        this.readType = readType;
    }

    @JsonProperty("EXPECTED_BASECALL_TABLE")
    public EXPECTEDBASECALLTABLE getEXPECTED_BASECALL_TABLE() {
        return this.expectedBasecallTable;
    }

    public void setEXPECTED_BASECALL_TABLE(EXPECTEDBASECALLTABLE expectedBasecallTable) {
        this.expectedBasecallTable = expectedBasecallTable;
    }

    /**
     * The nested RELATIVEORDER uses lowercase keys, unlike the uppercase keys of this class.
     */
    @JsonProperty("RELATIVE_ORDER")
    public RELATIVEORDER getRELATIVE_ORDER() {
        return this.relativeOrder;
    }

    public void setRELATIVE_ORDER(RELATIVEORDER relativeOrder) {
        this.relativeOrder = relativeOrder;
    }
}
