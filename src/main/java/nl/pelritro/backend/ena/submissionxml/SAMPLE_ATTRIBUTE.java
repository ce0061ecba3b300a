/*
 * Bean holding one tag, value and units triple; with no annotations, each public getter/setter
 * pair is bound by default under its property name.
 */
package nl.pelritro.backend.ena.submissionxml;

public class SAMPLE_ATTRIBUTE {
    String TAG;
    String VALUE;
    String UNITS;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }


    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public String getUNITS() {
        return UNITS;
    }

    public void setUNITS(String UNITS) {
        this.UNITS = UNITS;
    }


}
