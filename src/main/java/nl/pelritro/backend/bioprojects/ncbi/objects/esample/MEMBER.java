/*
 * Describes one member entry: its identifiers, accession, member name, read label, organism and
 * tax id, sample name and title, and its spots and bases values. The getters mix lower-case JSON
 * keys such as accession and tax_id with upper-case nested ones such as IDENTIFIERS and
 * READ_LABEL, so any new key must match the source spelling exactly.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MEMBER {

    IDENTIFIERS iDENTIFIERS;

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return iDENTIFIERS;
    }

    public void setIDENTIFIERS(IDENTIFIERS iDENTIFIERS) {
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

    String member_name;

    @JsonProperty("member_name")
    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    READLABEL rEAD_LABEL;

    @JsonProperty("READ_LABEL")
    public READLABEL getREAD_LABEL() {
        return rEAD_LABEL;
    }

    public void setREAD_LABEL(READLABEL rEAD_LABEL) {
        this.rEAD_LABEL = rEAD_LABEL;
    }

    /**
     * bases is typed Object, so Jackson keeps whatever shape the JSON gives, such as a number,
     * string or map, and readers must check its runtime type.
     */
    Object bases;

    @JsonProperty("bases")
    public Object getBases() {
        return bases;
    }

    public void setBases(Object bases) {
        this.bases = bases;
    }

    String organism;

    @JsonProperty("organism")
    public String getOrganism() {
        return organism;
    }

    public void setOrganism(String organism) {
        this.organism = organism;
    }

    /**
     * spots is a primitive long, so a missing key reads as 0 rather than null, and a real 0 cannot
     * be told apart from an absent value.
     */
    long spots;

    @JsonProperty("spots")
    public long getSpots() {
        return spots;
    }

    public void setSpots(long spots) {
        this.spots = spots;
    }

    /**
     * tax_id is a primitive int: it defaults to 0 when absent, and a number beyond the int range
     * cannot be held in it.
     */
    int tax_id;

    @JsonProperty("tax_id")
    public int getTax_id() {
        return tax_id;
    }

    public void setTax_id(int tax_id) {
        this.tax_id = tax_id;
    }

    String sample_name;

    @JsonProperty("sample_name")
    public String getSample_name() {
        return sample_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    String sample_title;

    @JsonProperty("sample_title")
    public String getSample_title() {
        return sample_title;
    }

    public void setSample_title(String sample_title) {
        this.sample_title = sample_title;
    }

}
