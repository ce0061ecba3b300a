/*
 * Holds the single existing_study_type string. The lower-case key with underscores must match the
 * input's spelling.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class STUDYTYPE {
    String existing_study_type;

    @JsonProperty("existing_study_type")
    public String getExisting_study_type() {
        return existing_study_type;
    }

    public void setExisting_study_type(String existing_study_type) {
        this.existing_study_type = existing_study_type;
    }
}
