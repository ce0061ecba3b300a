/*
 * Subclass whose constructor copies its argument into the inherited model field.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class COMPLETEGENOMICS extends  INSTRUMENT_MODEL {
    public COMPLETEGENOMICS(String platform) {
        instrumentModel = platform;
    }
}
