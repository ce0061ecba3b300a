/*
 * Subclass whose constructor copies its argument into the inherited model field.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class PACBIOSMRT extends INSTRUMENT_MODEL{
    public PACBIOSMRT(String instrument_model) {
        instrumentModel = instrument_model;
    }
}
