/*
 * Subclass whose constructor copies its argument into the inherited model field.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class ILLUMINA extends INSTRUMENT_MODEL {

    public ILLUMINA(String platform) {
        instrumentModel = platform;
    }
}
