/*
 * Subclass whose constructor copies its argument into the inherited model field.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class BGISEQ extends  INSTRUMENT_MODEL {
    public BGISEQ(String platform) {
        instrumentModel = platform;
    }
}
