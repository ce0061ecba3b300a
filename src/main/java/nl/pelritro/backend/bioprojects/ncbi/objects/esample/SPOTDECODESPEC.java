/*
 * Pairs an integer SPOT_LENGTH with the list of READ_SPEC entries.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SPOTDECODESPEC {
    /**
     * This is a primitive int, so an absent SPOT_LENGTH leaves 0 rather than null.
     */
    int spotLength;
    ArrayList<READSPEC> readSpec;

    @JsonProperty("SPOT_LENGTH")
    public int getSPOT_LENGTH() {
        return spotLength;
    }

    public void setSPOT_LENGTH(int spotLength) {
        this.spotLength = spotLength;
    }

    /**
     * Under default Jackson settings this key must hold a JSON array. A lone object fails to read
     * unless single values are accepted as arrays.
     */
    @JsonProperty("READ_SPEC")
    public ArrayList<READSPEC> getREAD_SPEC() {
        return readSpec;
    }

    public void setREAD_SPEC(ArrayList<READSPEC> readSpec) {
        this.readSpec = readSpec;
    }
}
