/*
 * Binds a set of runs: the RUN list and counters for bases, bytes, spots and runs, each taken as
 * given from the input.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RUNSET {
    /**
     * The base, byte and spot counters are long, as these totals often pass 2147483647; an
     * absent key reads as 0.
     */
    long bases;
    long bytes;
    /**
     * runs comes from its own key, not from the RUN list, so it may differ from getRUN().size().
     */
    int runs;
    /**
     * Starts empty, so a missing RUN key gives an empty list; by default an explicit null replaces
     * it with null through setRUN.
     */
    ArrayList<RUN> run = new ArrayList<>();
    long spots;

    @JsonProperty("RUN")
    public ArrayList<RUN> getRUN() {
        return this.run;
    }

    public void setRUN(ArrayList<RUN> run) {
        this.run = run;
    }

    @JsonProperty("bases")
    public long getBases() {
        return this.bases;
    }

    public void setBases(long bases) {
        this.bases = bases;
    }

    @JsonProperty("bytes")
    public long getBytes() {
        return this.bytes;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    @JsonProperty("spots")
    public long getSpots() {
        return this.spots;
    }

    public void setSpots(long spots) {
        this.spots = spots;
    }

    @JsonProperty("runs")
    public int getRuns() {
        return this.runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }
}
