package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;

/**
 * An error reported in place of an experiment package. Its keys are kept as they arrive, each under its own name.
 */
public class ERROR {
    LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

    @JsonAnyGetter
    public LinkedHashMap<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
}
