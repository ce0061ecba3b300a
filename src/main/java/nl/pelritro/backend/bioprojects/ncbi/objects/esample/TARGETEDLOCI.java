package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * LOCUS must be a JSON array; a single object fails under default settings.
 */
public class TARGETEDLOCI {
    ArrayList<LOCUS> lOCUS;

    @JsonProperty("LOCUS")
    public ArrayList<LOCUS> getLOCUS() {
        return lOCUS;
    }

    public void setLOCUS(ArrayList<LOCUS> lOCUS) {
        this.lOCUS = lOCUS;
    }
}
