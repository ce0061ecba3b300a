package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * STUDY_ATTRIBUTE must be a JSON array; a single object fails under default settings.
 */
public class STUDYATTRIBUTES {
    ArrayList<STUDYATTRIBUTE> sTUDY_ATTRIBUTE;

    @JsonProperty("STUDY_ATTRIBUTE")
    public ArrayList<STUDYATTRIBUTE> getSTUDY_ATTRIBUTE() {
        return sTUDY_ATTRIBUTE;
    }

    public void setSTUDY_ATTRIBUTE(ArrayList<STUDYATTRIBUTE> sTUDY_ATTRIBUTE) {
        this.sTUDY_ATTRIBUTE = sTUDY_ATTRIBUTE;
    }
}
