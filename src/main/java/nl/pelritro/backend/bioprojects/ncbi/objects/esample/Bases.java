package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Base composition of a run; each Base entry is kept in the shape it arrives in.
 */
public class Bases {
    boolean cs_native;
    Object count;
    ArrayList<Object> base;

    @JsonProperty("cs_native")
    public boolean getCs_native() {
        return cs_native;
    }

    public void setCs_native(boolean cs_native) {
        this.cs_native = cs_native;
    }

    @JsonProperty("count")
    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    @JsonProperty("Base")
    public ArrayList<Object> getBase() {
        return base;
    }

    public void setBase(ArrayList<Object> base) {
        this.base = base;
    }
}
