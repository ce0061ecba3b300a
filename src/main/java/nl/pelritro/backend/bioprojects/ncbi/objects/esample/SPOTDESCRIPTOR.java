/*
 * Wraps a single SPOT_DECODE_SPEC object, adding one nesting level to the JSON. The field is null
 * when the key is absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SPOTDESCRIPTOR {
    SPOTDECODESPEC spotDecodeSpec;

    @JsonProperty("SPOT_DECODE_SPEC")
    public SPOTDECODESPEC getSPOT_DECODE_SPEC() {
        return spotDecodeSpec;
    }

    public void setSPOT_DECODE_SPEC(SPOTDECODESPEC spotDecodeSpec) {
        this.spotDecodeSpec = spotDecodeSpec;
    }
}
