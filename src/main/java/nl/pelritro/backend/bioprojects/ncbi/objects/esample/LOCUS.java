/*
 * Describes one targeted locus by name and description, with an optional probe set.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LOCUS {

    /**
     * PROBE_SET maps to its own PROBESET type; it and the two string keys stay null when they are
     * missing from the JSON.
     */
    PROBESET pROBE_SET;

    @JsonProperty("PROBE_SET")
    public PROBESET getPROBE_SET() {
        return pROBE_SET;
    }

    public void setPROBE_SET(PROBESET pROBE_SET) {
        this.pROBE_SET = pROBE_SET;
    }

    String description;

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String locus_name;

    @JsonProperty("locus_name")
    public String getLocus_name() {
        return locus_name;
    }

    public void setLocus_name(String locus_name) {
        this.locus_name = locus_name;
    }
}
