/*
 * Subclass whose constructor copies its argument into the inherited model field.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class LS454 extends  INSTRUMENT_MODEL {
    public LS454(String platform) {
        instrumentModel = platform;
    }
}
