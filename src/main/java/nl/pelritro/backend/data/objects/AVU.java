/*
 * Immutable attribute, value and unit triple. All three fields are set once in the constructor and
 * there are no setters, so changing an AVU means building a new one.
 */
package nl.pelritro.backend.data.objects;

import java.io.Serializable;

/**
 * An iRODS metadata triple: attribute, value and unit
 */
public class AVU implements Serializable {
    private final String attribute;
    private final String value;
    private final String unit;

    public AVU(String attribute, String value, String unit) {
        this.attribute = attribute;
        this.value = value;
        this.unit = unit;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
