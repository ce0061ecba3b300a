/*
 * Jackson binding for an experiment's DESIGN: one free-text description plus sample, library and
 * spot descriptor objects, each under its uppercase JSON key and null when absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The design of an experiment: its description and the sample, library and spot descriptors.
 */
public class DESIGN {
    String dESIGN_DESCRIPTION;
    /**
     * Each descriptor is filled from a nested JSON object by its own binding class.
     */
    SAMPLEDESCRIPTOR sAMPLE_DESCRIPTOR;
    LIBRARYDESCRIPTOR lIBRARY_DESCRIPTOR;
    SPOTDESCRIPTOR sPOT_DESCRIPTOR;

    /**
     * Keys match case-sensitively under default settings, so a lowercase design_description would
     * not land here.
     */
    @JsonProperty("DESIGN_DESCRIPTION")
    public String getDESIGN_DESCRIPTION() {
        return dESIGN_DESCRIPTION;
    }

    public void setDESIGN_DESCRIPTION(String dESIGN_DESCRIPTION) {
        this.dESIGN_DESCRIPTION = dESIGN_DESCRIPTION;
    }

    @JsonProperty("SAMPLE_DESCRIPTOR")
    public SAMPLEDESCRIPTOR getSAMPLE_DESCRIPTOR() {
        return sAMPLE_DESCRIPTOR;
    }

    public void setSAMPLE_DESCRIPTOR(SAMPLEDESCRIPTOR sAMPLE_DESCRIPTOR) {
        this.sAMPLE_DESCRIPTOR = sAMPLE_DESCRIPTOR;
    }

    @JsonProperty("LIBRARY_DESCRIPTOR")
    public LIBRARYDESCRIPTOR getLIBRARY_DESCRIPTOR() {
        return lIBRARY_DESCRIPTOR;
    }

    public void setLIBRARY_DESCRIPTOR(LIBRARYDESCRIPTOR lIBRARY_DESCRIPTOR) {
        this.lIBRARY_DESCRIPTOR = lIBRARY_DESCRIPTOR;
    }

    @JsonProperty("SPOT_DESCRIPTOR")
    public SPOTDESCRIPTOR getSPOT_DESCRIPTOR() {
        return sPOT_DESCRIPTOR;
    }

    public void setSPOT_DESCRIPTOR(SPOTDESCRIPTOR sPOT_DESCRIPTOR) {
        this.sPOT_DESCRIPTOR = sPOT_DESCRIPTOR;
    }
}
