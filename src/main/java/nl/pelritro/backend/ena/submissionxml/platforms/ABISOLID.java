/*
 * Subclass whose constructor stores the given string as the instrument model.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class ABISOLID extends  INSTRUMENT_MODEL {
    public ABISOLID(String platform) {
        instrumentModel = platform;
    }
}
