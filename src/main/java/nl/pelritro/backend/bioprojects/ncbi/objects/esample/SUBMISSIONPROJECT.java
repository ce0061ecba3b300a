/*
 * Pairs a SEQUENCING_PROJECT value, kept as a plain String, with a nested ORGANISM object.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SUBMISSIONPROJECT {
    /**
     * Typed as String, so a scalar value is kept as text. An object or array under
     * SEQUENCING_PROJECT makes Jackson reading fail.
     */
    String sequencingProject;
    ORGANISM organism;

    @JsonProperty("SEQUENCING_PROJECT")
    public String getSEQUENCING_PROJECT() {
        return sequencingProject;
    }

    public void setSEQUENCING_PROJECT(String sequencingProject) {
        this.sequencingProject = sequencingProject;
    }

    @JsonProperty("ORGANISM")
    public ORGANISM getORGANISM() {
        return organism;
    }

    public void setORGANISM(ORGANISM organism) {
        this.organism = organism;
    }
}
