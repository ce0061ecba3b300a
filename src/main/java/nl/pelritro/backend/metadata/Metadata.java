/*
 * Ties one Term to a level and a package, with how strongly it is required there. MetadataParser
 * builds one for each entry in a level's metadata list. After construction only the level can
 * change.
 */
package nl.pelritro.backend.metadata;

import java.io.Serializable;

/**
 * The use of a term on a level: the package it belongs to and whether it is required there
 */
public class Metadata implements Serializable {

    /**
     * MetadataParser upper-cases the requirement text with Locale.ROOT before valueOf, so
     * "mandatory" maps to MANDATORY. Any other word throws.
     */
    public enum Requirement { MANDATORY, RECOMMENDED, OPTIONAL }

    private String level;
    private final String packageName;
    /**
     * Null when the package entry in the definitions file has no identifier.
     */
    private final String packageIdentifier;
    private final Term term;
    private final Requirement requirement;

    public Metadata(String level, String packageName, String packageIdentifier, Term term, Requirement requirement) {
        this.level = level;
        this.packageName = packageName;
        this.packageIdentifier = packageIdentifier;
        this.term = term;
        this.requirement = requirement;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageIdentifier() {
        return packageIdentifier;
    }

    public Term getTerm() {
        return term;
    }

    public Requirement getRequirement() {
        return requirement;
    }
}
