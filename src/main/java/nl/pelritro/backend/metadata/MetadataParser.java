/*
 * createMetaDataHashMap opens the definitions (metadataFile, or the shipped resource when that is
 * null), parses them as a JSON tree and rebuilds the static maps of Application. Packages are read
 * first, then terms, then levels, because each level entry looks up its term and package in the
 * maps filled by the earlier passes. A missing required field, an unknown term or package, an
 * unknown requirement word or a syntax that is not a valid regular expression stops the run with
 * an exception.
 */
package nl.pelritro.backend.metadata;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import nl.pelritro.Application;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the metadata definitions file (JSON) into the lookup maps of Application.
 * The file holds "packages" (name, identifier, description), "terms" (label, definition, syntax,
 * examples, preferredUnit, url) and "levels" (name, classUri, description, prefix and the
 * "metadata" used on it: term label, package and requirement), levels in display order.
 */
public class MetadataParser {

    public static final Logger logger = LogManager.getLogger(MetadataParser.class);
    // The definitions file that is read, null for the file shipped with the program
    public static String metadataFile;
    public static final String SHIPPED_METADATA = "/metadata.json";

    public static HashMap<String, MetadataLevel> createMetaDataHashMap() {
        // Used only in the log and error text. The stream choice below makes the same null test on
        // its own.
        String source = metadataFile == null ? SHIPPED_METADATA : metadataFile;
        logger.info("Reading metadata definitions from {}", source);
        JsonNode root;
        try (InputStream inputStream = metadataFile == null
                ? MetadataParser.class.getResourceAsStream(SHIPPED_METADATA)
                : new FileInputStream(metadataFile)) {
            // The whole file is parsed before anything is cleared, so an unreadable or malformed
            // file leaves the maps from the previous load untouched.
            root = new ObjectMapper().readTree(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException("Metadata file " + source + " does not parse: " + e.getMessage(), e);
        }

        // The maps are cleared only after parsing succeeds. An exception from the checks further
        // down leaves them partly filled.
        Application.metadataSet.clear();
        Application.termLookup.clear();
        Application.packageDescriptions.clear();
        Application.levelClassUri.clear();
        Application.levelDescription.clear();
        Application.levelPrefix.clear();

        HashMap<String, String> packageIdentifiers = new HashMap<>();
        // path() gives a missing node for an absent key, and iterating a missing node yields
        // nothing, so a file without packages simply adds none.
        for (JsonNode packageNode : root.path("packages")) {
            String name = required(packageNode, "name");
            // A repeated package name overwrites the earlier description and identifier.
            Application.packageDescriptions.put(name, text(packageNode, "description"));
            packageIdentifiers.put(name, text(packageNode, "identifier"));
        }

        for (JsonNode termNode : root.path("terms")) {
            ArrayList<String> examples = new ArrayList<>();
            // Each example is stored as its text. A term without examples gets an empty list, not
            // null.
            termNode.path("examples").forEach(example -> examples.add(example.asText()));
            Term term = new Term(required(termNode, "label"), text(termNode, "definition"), text(termNode, "syntax"),
                    examples, text(termNode, "preferredUnit"), text(termNode, "url"));
            // The syntax is a regular expression, one that does not compile stops the parsing
            if (term.getSyntax() != null)
                Pattern.compile(term.getSyntax());
            // Keyed by label, so a later term with the same label replaces the earlier one.
            Application.termLookup.put(term.getLabel(), term);
        }

        for (JsonNode levelNode : root.path("levels")) {
            String level = required(levelNode, "name");
            Application.levelClassUri.put(level, text(levelNode, "classUri"));
            Application.levelDescription.put(level, text(levelNode, "description"));
            // Without a prefix Application.resolveLevelPrefix falls back to its defaults
            if (levelNode.hasNonNull("prefix"))
                Application.levelPrefix.put(level, levelNode.get("prefix").asText());

            MetadataLevel metadataLevel = new MetadataLevel();
            for (JsonNode metadataNode : levelNode.path("metadata")) {
                // All terms and packages are read in the earlier passes, so the order of the JSON
                // sections in the file does not matter.
                Term term = Application.termLookup.get(required(metadataNode, "term"));
                String packageName = required(metadataNode, "package");
                // A level entry that names a term or package not defined above, for example a
                // mistyped label, throws an IllegalArgumentException that includes the offending
                // entry.
                if (term == null || !Application.packageDescriptions.containsKey(packageName))
                    throw new IllegalArgumentException("Level " + level + " uses an undefined term or package: " + metadataNode);
                // Locale.ROOT keeps the upper-casing independent of the JVM's locale, so
                // "optional" always becomes OPTIONAL. A word outside the three values makes
                // valueOf throw IllegalArgumentException.
                Metadata.Requirement requirement = Metadata.Requirement.valueOf(required(metadataNode, "requirement").toUpperCase(Locale.ROOT));
                // The package identifier comes from the first pass and can be null.
                metadataLevel.getMetadata().add(new Metadata(level, packageName, packageIdentifiers.get(packageName), term, requirement));
            }
            // A repeated level name replaces the entries of the earlier level.
            Application.metadataSet.put(level, metadataLevel);
        }
        logger.info("Metadata definitions read: {} levels, {} packages, {} terms", Application.metadataSet.size(),
                Application.packageDescriptions.size(), Application.termLookup.size());
        // Returns Application's own map, so the caller sees, and can change, the shared state.
        return Application.metadataSet;
    }

    /**
     * Gives null for an absent field or a JSON null. Any other value, numbers included, becomes
     * its text form.
     */
    private static String text(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    /**
     * Treats an absent field and a JSON null alike. An empty string still passes.
     */
    private static String required(JsonNode node, String field) {
        String value = text(node, field);
        if (value == null)
            throw new IllegalArgumentException("Missing \"" + field + "\" in " + node);
        return value;
    }
}
