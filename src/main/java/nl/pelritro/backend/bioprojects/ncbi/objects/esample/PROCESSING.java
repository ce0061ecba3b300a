/*
 * Wraps a single pipeline object, bound by Jackson under the PIPELINE key; an absent key leaves it
 * null.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PROCESSING {
    PIPELINE pipeline;

    @JsonProperty("PIPELINE")
    public PIPELINE getPIPELINE() {
        return this.pipeline;
    }

    public void setPIPELINE(PIPELINE pipeline) {
        this.pipeline = pipeline;
    }
}
