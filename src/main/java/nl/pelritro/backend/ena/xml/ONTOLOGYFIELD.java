/*
 * Holds one ontology identifier string bound to the ONTOLOGY_ID key; nothing here checks the
 * value's form.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ONTOLOGYFIELD {
    String ontologyId;

    @JsonProperty("ONTOLOGY_ID")
    public String getONTOLOGY_ID() {
        return ontologyId;
    }

    public void setONTOLOGY_ID(String ontologyId) {
        this.ontologyId = ontologyId;
    }
}
