package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Read statistics of a run; each Read entry is kept in the shape it arrives in.
 */
public class Statistics {
    int nreads;
    long nspots;
    ArrayList<Object> read;

    @JsonProperty("nreads")
    public int getNreads() {
        return nreads;
    }

    public void setNreads(int nreads) {
        this.nreads = nreads;
    }

    @JsonProperty("nspots")
    public long getNspots() {
        return nspots;
    }

    public void setNspots(long nspots) {
        this.nspots = nspots;
    }

    @JsonProperty("Read")
    public ArrayList<Object> getRead() {
        return read;
    }

    public void setRead(ArrayList<Object> read) {
        this.read = read;
    }
}
