/*
 * Holds one experiment package read from JSON, with its study, samples, organization, pool,
 * submission, run set, experiment and controlled-access parts each in its own field. Each getter's
 * @JsonProperty gives the upper-case JSON key, and Jackson links the setter with the matching
 * accessor name to that same key. Reading and writing therefore use those keys even though the
 * fields are package-private. Nothing is built or checked here, and any part missing from the JSON
 * stays null.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class EXPERIMENTPACKAGE {

    STUDY sTUDY;
    /**
     * SAMPLE is the only part held as a list, so a package can carry several samples; the list is
     * null, not empty, when the key is missing.
     */
    ArrayList<SAMPLE> sAMPLE;
    Organization organization;
    POOL pool;
    SUBMISSION sUBMISSION;
    RUNSET rUN_SET;
    EXPERIMENT eXPERIMENT;
    ControlledAccess controlledAccess;

    @JsonProperty("STUDY")
    public STUDY getSTUDY() {
        return sTUDY;
    }

    public void setSTUDY(STUDY sTUDY) {
        this.sTUDY = sTUDY;
    }

    @JsonProperty("SAMPLE")
    public ArrayList<SAMPLE> getSAMPLE() {
        return sAMPLE;
    }

    public void setSAMPLE(ArrayList<SAMPLE> sAMPLE) {
        this.sAMPLE = sAMPLE;
    }

    @JsonProperty("Organization")
    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    @JsonProperty("POOL")
    public POOL getPool() {
        return pool;
    }

    public void setPool(POOL pool) {
        this.pool = pool;
    }

    @JsonProperty("SUBMISSION")
    public SUBMISSION getSUBMISSION() {
        return sUBMISSION;
    }

    public void setSUBMISSION(SUBMISSION sUBMISSION) {
        this.sUBMISSION = sUBMISSION;
    }

    @JsonProperty("RUN_SET")
    public RUNSET getRUN_SET() {
        return rUN_SET;
    }

    public void setRUN_SET(RUNSET rUN_SET) {
        this.rUN_SET = rUN_SET;
    }

    @JsonProperty("EXPERIMENT")
    public EXPERIMENT getEXPERIMENT() {
        return eXPERIMENT;
    }

    public void setEXPERIMENT(EXPERIMENT eXPERIMENT) {
        this.eXPERIMENT = eXPERIMENT;
    }

    @JsonProperty("ControlledAccess")
    public ControlledAccess getControlledAccess() {
        return controlledAccess;
    }

    public void setControlledAccess(ControlledAccess controlledAccess) {
        this.controlledAccess = controlledAccess;
    }

}
