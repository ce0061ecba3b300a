/*
 * Wraps the single PROJECT object of a project set for Jackson binding; it stays null when the key
 * is missing.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PROJECTSET {
    PROJECT project;

    @JsonProperty("PROJECT")
    public PROJECT getPROJECT() {
        return this.project;
    }

    public void setPROJECT(PROJECT project) {
        this.project = project;
    }
}
