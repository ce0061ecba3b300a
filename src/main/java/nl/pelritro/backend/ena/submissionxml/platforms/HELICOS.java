/*
 * Subclass whose constructor stores the given string as the instrument model.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class HELICOS extends  INSTRUMENT_MODEL {
    public HELICOS(String platform) {
        instrumentModel = platform;
    }
}
