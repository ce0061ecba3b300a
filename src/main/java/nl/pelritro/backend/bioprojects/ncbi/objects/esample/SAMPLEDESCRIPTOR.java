/*
 * Carries the keys by which a sample is referenced: accession, refcenter and refname as strings,
 * plus nested IDENTIFIERS and POOL objects. Jackson fills only the keys present, and nothing
 * checks that any of them is set.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SAMPLEDESCRIPTOR {
    IDENTIFIERS identifiers;
    String accession;
    /**
     * This uses the same refcenter, refname, accession and IDENTIFIERS keys as STUDYREF, so both
     * are read from identically shaped JSON.
     */
    String refcenter;
    String refname;
    POOL pool;

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return identifiers;
    }

    public void setIDENTIFIERS(IDENTIFIERS identifiers) {
        this.identifiers = identifiers;
    }

    @JsonProperty("accession")
    public String getAccession() {
        return accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    @JsonProperty("refcenter")
    public String getRefcenter() {
        return refcenter;
    }

    public void setRefcenter(String refcenter) {
        this.refcenter = refcenter;
    }

    @JsonProperty("refname")
    public String getRefname() {
        return refname;
    }

    public void setRefname(String refname) {
        this.refname = refname;
    }

    /**
     * POOL is the one key this type has beyond the key set of STUDYREF.
     */
    @JsonProperty("POOL")
    public POOL getPOOL() {
        return pool;
    }

    public void setPOOL(POOL pool) {
        this.pool = pool;
    }
}
