/*
 * Stores one restriction type that can arrive under restrictionType or _restrictionType; both
 * setters write the one field, so the key read last wins.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TAXONFIELD {
    String restrictionType;


    /**
     * The only getter, so output writes the value under _restrictionType whichever key it arrived
     * under.
     */
    @JsonProperty("_restrictionType")
    public String get_restrictionType() {
        return restrictionType;
    }

    public void set_restrictionType(String _restrictionType) {
        this.restrictionType = _restrictionType;
    }

    @JsonProperty("restrictionType")
    public void setRestrictionType(String restrictionType) {
        this.restrictionType = restrictionType;
    }
}
