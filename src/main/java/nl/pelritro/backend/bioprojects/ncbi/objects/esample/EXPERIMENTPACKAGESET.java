/*
 * Wraps one experiment package with two error slots, so a parsed response can carry the package
 * and any reported error side by side.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EXPERIMENTPACKAGESET {

    EXPERIMENTPACKAGE eXPERIMENT_PACKAGE;
    /**
     * ERROR and Error are separate keys: the first maps to an ERROR object, the second to plain
     * text.
     */
    @JsonProperty("ERROR")
    public ERROR eRROR;
    @JsonProperty("Error")
    public String error;

    @JsonProperty("EXPERIMENT_PACKAGE")
    public EXPERIMENTPACKAGE getEXPERIMENT_PACKAGE() {
        return eXPERIMENT_PACKAGE;
    }

    public void setEXPERIMENT_PACKAGE(EXPERIMENTPACKAGE eXPERIMENT_PACKAGE) {
        this.eXPERIMENT_PACKAGE = eXPERIMENT_PACKAGE;
    }
}
