/*
 * Subclass whose constructor stores the given string as the instrument model.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class OXFORDNANOPORE extends INSTRUMENT_MODEL {
    public OXFORDNANOPORE(String instrument_model) {
        instrumentModel = instrument_model;
    }
}
