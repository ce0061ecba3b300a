/*
 * Holds the unit names read from the UNIT key that a FIELD carries; entries are plain strings kept
 * in source order.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class UNITS {

    ArrayList<String> unit;

    @JsonProperty("UNIT")
    public ArrayList<String> getUNIT() {
        return unit;
    }

    public void setUNIT(ArrayList<String> unit) {
        this.unit = unit;
    }
}
