/*
 * Describes one pipeline step: its index, the index of the step before it, the program and version
 * run, free-text notes and a section name.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PIPESECTION {

    /**
     * Step indexes are kept as strings, so STEP_INDEX and PREV_STEP_INDEX link steps by text, and
     * comparing them as numbers needs an explicit parse.
     */
    String sTEP_INDEX;

    @JsonProperty("STEP_INDEX")
    public String getSTEP_INDEX() {
        return sTEP_INDEX;
    }

    public void setSTEP_INDEX(String sTEP_INDEX) {
        this.sTEP_INDEX = sTEP_INDEX;
    }

    String vERSION;

    @JsonProperty("VERSION")
    public String getVERSION() {
        return vERSION;
    }

    public void setVERSION(String vERSION) {
        this.vERSION = vERSION;
    }

    String pREV_STEP_INDEX;

    @JsonProperty("PREV_STEP_INDEX")
    public String getPREV_STEP_INDEX() {
        return pREV_STEP_INDEX;
    }

    public void setPREV_STEP_INDEX(String pREV_STEP_INDEX) {
        this.pREV_STEP_INDEX = pREV_STEP_INDEX;
    }

    String pROGRAM;

    @JsonProperty("PROGRAM")
    public String getPROGRAM() {
        return pROGRAM;
    }

    public void setPROGRAM(String pROGRAM) {
        this.pROGRAM = pROGRAM;
    }

    /**
     * NOTES is a public field with its own annotation, so Jackson reads and writes it directly
     * without a getter or setter.
     */
    @JsonProperty("NOTES")
    public String nOTES;

    String section_name;

    @JsonProperty("section_name")
    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

}
