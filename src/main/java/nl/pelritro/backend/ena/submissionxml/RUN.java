/*
 * JAXB-bound bean for one run: two child elements, an experiment reference and a data block, plus
 * alias and center_name attributes. Each getter and setter pair forms one property that
 * marshalling reads and unmarshalling fills.
 */
package nl.pelritro.backend.ena.submissionxml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Fixes the element order on output: the experiment reference is always written before the data
 * block.
 */
@XmlType(propOrder = {"EXPERIMENT_REF", "DATA_BLOCK"})
public class RUN {
    public EXPERIMENT_REF getEXPERIMENT_REF() {
        return experimentRef;
    }

    public void setEXPERIMENT_REF(EXPERIMENT_REF experimentRef) {
        this.experimentRef = experimentRef;
    }

    // Starts non-null, so a new RUN already carries an empty reference child without any setter
    // call; dataBlock below starts the same way.
    EXPERIMENT_REF experimentRef = new EXPERIMENT_REF();

    public DATA_BLOCK getDATA_BLOCK() {
        return dataBlock;
    }

    public void setDATA_BLOCK(DATA_BLOCK dataBlock) {
        this.dataBlock = dataBlock;
    }

    DATA_BLOCK dataBlock = new DATA_BLOCK();

    String alias;
    String center_name;

    public String getalias() {
        return alias;
    }

    // JAXB accepts the annotation on the setter of a getter/setter pair, so alias and center_name
    // become attributes of the run element, not child elements.
    @XmlAttribute(name = "alias")
    public void setalias(String alias) {
        this.alias = alias;
    }

    public String getcenter_name() {
        return center_name;
    }

    @XmlAttribute(name = "center_name")
    public void setcenter_name(String center_name) {
        this.center_name = center_name;
    }
}
