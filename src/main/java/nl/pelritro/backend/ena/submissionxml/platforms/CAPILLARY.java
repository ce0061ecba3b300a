/*
 * Subclass whose constructor stores the given string as the instrument model.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class CAPILLARY extends  INSTRUMENT_MODEL {
    public CAPILLARY(String platform) {
        instrumentModel = platform;
    }
}
