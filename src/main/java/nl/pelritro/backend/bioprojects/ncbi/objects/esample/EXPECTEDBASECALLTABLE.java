package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Each BASECALL entry is kept in the shape it arrives in.
 */
public class EXPECTEDBASECALLTABLE {
    ArrayList<Object> bASECALL;

    @JsonProperty("BASECALL")
    public ArrayList<Object> getBASECALL() {
        return bASECALL;
    }

    public void setBASECALL(ArrayList<Object> bASECALL) {
        this.bASECALL = bASECALL;
    }
}
