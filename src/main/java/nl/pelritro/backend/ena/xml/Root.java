/*
 * Top of the Jackson object tree: parsing into Root descends through CHECKLIST_SET to CHECKLIST,
 * DESCRIPTOR, FIELD_GROUP and FIELD, and each level is null if its key is missing.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Root {
    CHECKLISTSET checklistSet;

    @JsonProperty("CHECKLIST_SET")
    public CHECKLISTSET getCHECKLIST_SET() {
        return checklistSet;
    }

    public void setCHECKLIST_SET(CHECKLISTSET checklistSet) {
        this.checklistSet = checklistSet;
    }
}
