/*
 * Binds a pool with Jackson: one default member under DEFAULT_MEMBER and a list of members under
 * MEMBER.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class POOL {
    DEFAULTMEMBER defaultMember;
    /**
     * Starts null, so input without a MEMBER key leaves getMEMBER returning null, not an empty
     * list.
     */
    ArrayList<MEMBER> member;

    @JsonProperty("DEFAULT_MEMBER")
    public DEFAULTMEMBER getDEFAULT_MEMBER() {
        return this.defaultMember;
    }

    public void setDEFAULT_MEMBER(DEFAULTMEMBER defaultMember) {
        this.defaultMember = defaultMember;
    }

    @JsonProperty("MEMBER")
    public ArrayList<MEMBER> getMEMBER() {
        return this.member;
    }

    public void setMEMBER(ArrayList<MEMBER> member) {
        this.member = member;
    }
}
