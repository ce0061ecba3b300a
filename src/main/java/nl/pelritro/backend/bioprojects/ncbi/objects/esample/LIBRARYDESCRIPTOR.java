/*
 * Describes how a library was prepared. Source, strategy, selection, name and construction
 * protocol are plain strings, and the layout and targeted loci are nested objects. Each getter's
 * @JsonProperty gives the upper-case JSON key, and Jackson pairs the setter of the same name with
 * it. No value is checked against a set of allowed terms, so strings are kept exactly as parsed
 * and missing keys leave null.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LIBRARYDESCRIPTOR {

    String lIBRARY_SOURCE;

    @JsonProperty("LIBRARY_SOURCE")
    public String getLIBRARY_SOURCE() {
        return lIBRARY_SOURCE;
    }

    public void setLIBRARY_SOURCE(String lIBRARY_SOURCE) {
        this.lIBRARY_SOURCE = lIBRARY_SOURCE;
    }

    String lIBRARY_STRATEGY;

    @JsonProperty("LIBRARY_STRATEGY")
    public String getLIBRARY_STRATEGY() {
        return lIBRARY_STRATEGY;
    }

    public void setLIBRARY_STRATEGY(String lIBRARY_STRATEGY) {
        this.lIBRARY_STRATEGY = lIBRARY_STRATEGY;
    }

    /**
     * The layout nests one level deeper in LIBRARYLAYOUT, which keeps separate PAIRED and SINGLE
     * entries instead of a single layout string.
     */
    LIBRARYLAYOUT lIBRARY_LAYOUT;

    @JsonProperty("LIBRARY_LAYOUT")
    public LIBRARYLAYOUT getLIBRARY_LAYOUT() {
        return lIBRARY_LAYOUT;
    }

    public void setLIBRARY_LAYOUT(LIBRARYLAYOUT lIBRARY_LAYOUT) {
        this.lIBRARY_LAYOUT = lIBRARY_LAYOUT;
    }

    String lIBRARY_NAME;

    @JsonProperty("LIBRARY_NAME")
    public String getLIBRARY_NAME() {
        return lIBRARY_NAME;
    }

    public void setLIBRARY_NAME(String lIBRARY_NAME) {
        this.lIBRARY_NAME = lIBRARY_NAME;
    }

    String lIBRARY_SELECTION;

    @JsonProperty("LIBRARY_SELECTION")
    public String getLIBRARY_SELECTION() {
        return lIBRARY_SELECTION;
    }

    public void setLIBRARY_SELECTION(String lIBRARY_SELECTION) {
        this.lIBRARY_SELECTION = lIBRARY_SELECTION;
    }

    String lIBRARY_CONSTRUCTION_PROTOCOL;

    @JsonProperty("LIBRARY_CONSTRUCTION_PROTOCOL")
    public String getLIBRARY_CONSTRUCTION_PROTOCOL() {
        return lIBRARY_CONSTRUCTION_PROTOCOL;
    }

    public void setLIBRARY_CONSTRUCTION_PROTOCOL(String lIBRARY_CONSTRUCTION_PROTOCOL) {
        this.lIBRARY_CONSTRUCTION_PROTOCOL = lIBRARY_CONSTRUCTION_PROTOCOL;
    }

    /**
     * TARGETED_LOCI has its own type, so its contents are mapped field by field through
     * TARGETEDLOCI instead of being kept as raw JSON.
     */
    TARGETEDLOCI tARGETED_LOCI;

    @JsonProperty("TARGETED_LOCI")
    public TARGETEDLOCI getTARGETED_LOCI() {
        return tARGETED_LOCI;
    }

    public void setTARGETED_LOCI(TARGETEDLOCI tARGETED_LOCI) {
        this.tARGETED_LOCI = tARGETED_LOCI;
    }

}
