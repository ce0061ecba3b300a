/*
 * Holds the primary id string read from the PRIMARY_ID key; nothing links it to CHECKLIST's
 * accession field.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IDENTIFIERS {
    String primaryId;


    @JsonProperty("PRIMARY_ID")
    public String getPRIMARY_ID() {
        return primaryId;
    }

    public void setPRIMARY_ID(String primaryId) {
        this.primaryId = primaryId;
    }
}
