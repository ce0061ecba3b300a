/*
 * Wraps a single STUDY under the STUDY key. Because the field is not a list, the key must hold an
 * object, not an array.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class STUDYSET {
    STUDY study;

    @JsonProperty("STUDY")
    public STUDY getSTUDY() {
        return study;
    }

    public void setSTUDY(STUDY study) {
        this.study = study;
    }
}
