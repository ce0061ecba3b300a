/*
 * Subclass whose constructor stores the given string as the instrument model.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class IONTORRENT extends INSTRUMENT_MODEL {

    public IONTORRENT(String platform) {
        instrumentModel = platform;
    }
}
