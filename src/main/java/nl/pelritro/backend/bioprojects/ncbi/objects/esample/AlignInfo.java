package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;

/**
 * Alignment information of a run. Its keys are kept as they arrive, each under its own name.
 */
public class AlignInfo {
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
