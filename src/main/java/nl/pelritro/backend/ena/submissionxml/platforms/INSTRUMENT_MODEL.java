/*
 * Base holding one model string; subclass constructors write the package-visible field directly,
 * and the getter exposes it as INSTRUMENT_MODEL.
 */
package nl.pelritro.backend.ena.submissionxml.platforms;

public class INSTRUMENT_MODEL {
    String instrumentModel;

    public String getINSTRUMENT_MODEL() {
        return instrumentModel;
    }

    public void setINSTRUMENT_MODEL(String instrumentModel) {
        this.instrumentModel = instrumentModel;
    }

}
