package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RUNSET {
    /**
     * These counters are int, so a JSON value above 2147483647 fails to deserialize and an absent
     * key reads as 0.
     */
    int bases;
    int bytes;
    int runs;
    /**
     * The list starts empty so callers can iterate without a null check. setRUN replaces it,
     * however, and an explicit JSON null leaves it null.
     */
    ArrayList<RUN> run = new ArrayList<>();
    int spots;

    @JsonProperty("RUN")
    public ArrayList<RUN> getRUN() {
        return this.run;
    }

    public void setRUN(ArrayList<RUN> run2) {
        this.run = run2;
    }

    @JsonProperty("bases")
    public int getBases() {
        return this.bases;
    }

    public void setBases(int bases2) {
        this.bases = bases2;
    }

    @JsonProperty("bytes")
    public int getBytes() {
        return this.bytes;
    }

    public void setBytes(int bytes2) {
        this.bytes = bytes2;
    }

    @JsonProperty("spots")
    public int getSpots() {
        return this.spots;
    }

    public void setSpots(int spots2) {
        this.spots = spots2;
    }

    @JsonProperty("runs")
    public int getRuns() {
        return this.runs;
    }

    public void setRuns(int runs2) {
        this.runs = runs2;
    }
}
