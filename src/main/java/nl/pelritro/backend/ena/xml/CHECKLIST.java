/*
 * Jackson-bound checklist record holding a descriptor, identifiers, an accession and two type
 * strings. The annotation on each getter or setter names its JSON key. Two keys, accession and
 * _accession, feed the same accession field.
 */
package nl.pelritro.backend.ena.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CHECKLIST {
    private static final Logger logger = LogManager.getLogger(CHECKLIST.class);

    DESCRIPTOR descriptor;

    String checklistType;
    IDENTIFIERS identifiers;
    String accession;

    /**
     * Separate from checklistType: the keys checklistType and _checklistType are stored
     * independently, and neither overwrites the other.
     */
    String _checklistType;

    @JsonProperty("DESCRIPTOR")
    public DESCRIPTOR getDESCRIPTOR() {
        return descriptor;
    }

    public void setDESCRIPTOR(DESCRIPTOR descriptor) {
        this.descriptor = descriptor;
    }

    @JsonProperty("checklistType")
    public String getChecklistType() {
        return checklistType;
    }

    public void setChecklistType(String checklistType) {
        this.checklistType = checklistType;
    }

    /**
     * The blank line below does not matter; the annotation still applies to the getter that
     * follows.
     */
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

    /**
     * Second entry point for the same field: if input holds both accession and _accession,
     * whichever Jackson reads last wins, and this path logs the old and new values at debug level.
     */
    @JsonProperty("_accession")
    public void set_accession(String accession) {
        logger.debug("Accession: {} changed to {}", this.accession, accession);
        this.accession = accession;
    }

    @JsonProperty("_checklistType")
    public String get_checklistType() {
        return _checklistType;
    }

    public void set_checklistType(String _checklistType) {
        this._checklistType = _checklistType;
    }
}
