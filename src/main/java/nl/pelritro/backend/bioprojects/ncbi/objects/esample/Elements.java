/*
 * Holds a single element count read from the count key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Elements {

    long count;

    @JsonProperty("count")
    public long getCount() {
        return count;
    }

    /**
     * The boxed Long is unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setCount(Long count) {
        this.count = count;
    }
}
