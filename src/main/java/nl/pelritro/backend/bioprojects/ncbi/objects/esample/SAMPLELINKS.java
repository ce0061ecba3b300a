package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * SAMPLE_LINK must be a JSON array; a single object fails under default settings.
 */
public class SAMPLELINKS {
    ArrayList<SAMPLELINK> sAMPLE_LINK;

    @JsonProperty("SAMPLE_LINK")
    public ArrayList<SAMPLELINK> getSAMPLE_LINK() {
        return sAMPLE_LINK;
    }

    public void setSAMPLE_LINK(ArrayList<SAMPLELINK> sAMPLE_LINK) {
        this.sAMPLE_LINK = sAMPLE_LINK;
    }
}
