/*
 * Wraps the STUDY_LINK list that STUDY exposes under its STUDY_LINKS key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class STUDYLINKS {
    ArrayList<STUDYLINK> studyLink;

    @JsonProperty("STUDY_LINK")
    public ArrayList<STUDYLINK> getSTUDY_LINK() {
        // Returns the stored list itself rather than a copy. It is null when the key is absent.
        return studyLink;
    }

    public void setSTUDY_LINK(ArrayList<STUDYLINK> studyLink) {
        this.studyLink = studyLink;
    }
}
