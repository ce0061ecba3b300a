/*
 * Holds one experiment reference for the submission XML as a single accession string.
 */
package nl.pelritro.backend.ena.submissionxml;

import javax.xml.bind.annotation.XmlAttribute;

public class EXPERIMENT_REF {
    String accession;

    public String getaccession() {
        return accession;
    }

    /**
     * JAXB maps the XML attribute refname onto the accession field through this setter.
     */
    @XmlAttribute(name = "refname")
    public void setaccession(String accession) {
        this.accession = accession;
    }

}
