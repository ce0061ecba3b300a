/*
 * Holds a reference to an experiment by accession, reference name and reference centre, plus its
 * identifiers.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EXPERIMENTREF {

    String refcenter;

    @JsonProperty("refcenter")
    public String getRefcenter() {
        return refcenter;
    }

    public void setRefcenter(String refcenter) {
        this.refcenter = refcenter;
    }

    /**
     * IDENTIFIERS is typed Object here, unlike the IDENTIFIERS class that MEMBER uses, so Jackson
     * fills it with a map, list or scalar that matches the JSON shape, and readers must check its
     * runtime type.
     */
    Object iDENTIFIERS;

    @JsonProperty("IDENTIFIERS")
    public Object getIDENTIFIERS() {
        return iDENTIFIERS;
    }

    public void setIDENTIFIERS(Object iDENTIFIERS) {
        this.iDENTIFIERS = iDENTIFIERS;
    }

    String accession;

    @JsonProperty("accession")
    public String getAccession() {
        return accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    String refname;

    @JsonProperty("refname")
    public String getRefname() {
        return refname;
    }

    public void setRefname(String refname) {
        this.refname = refname;
    }
}
