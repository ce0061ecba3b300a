package nl.pelritro.backend.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * A metadata term as defined in the metadata definitions file
 */
public class Term implements Serializable {

    private final String label;
    private final String definition;
    // Regular expression a value of this term has to match
    private final String syntax;
    private final List<String> examples;
    // null when the term has no unit
    private final String preferredUnit;
    private final String url;

    public Term(String label, String definition, String syntax, List<String> examples, String preferredUnit, String url) {
        this.label = label;
        this.definition = definition;
        this.syntax = syntax;
        this.examples = examples;
        this.preferredUnit = preferredUnit;
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public String getDefinition() {
        return definition;
    }

    public String getSyntax() {
        return syntax;
    }

    public List<String> getExamples() {
        return examples;
    }

    public String getPreferredUnit() {
        return preferredUnit;
    }

    public String getURL() {
        return url;
    }
}
