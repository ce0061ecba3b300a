/*
 * Holds a single CHECKLIST under the key CHECKLIST, the step between Root and the checklist
 * itself.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CHECKLISTSET {
    CHECKLIST checklist;

    @JsonProperty("CHECKLIST")
    public CHECKLIST getCHECKLIST() {
        return checklist;
    }

    public void setCHECKLIST(CHECKLIST checklist) {
        this.checklist = checklist;
    }
}
