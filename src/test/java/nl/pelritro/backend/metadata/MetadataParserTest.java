/*
 * Checks that MetadataService.load reads a metadata JSON file into the static maps on Application
 * (levels, class URIs, descriptions, prefixes, packages and terms) and refuses files that are
 * malformed or break its rules. The tests share one service instance and those static maps. A
 * reload with a null path runs after every test, so the maps a temporary file filled do not carry
 * into later tests. Broken files are written to a JUnit temporary folder and loaded by path.
 */
package nl.pelritro.backend.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.JsonParseException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import nl.pelritro.Application;
import nl.pelritro.backend.CommandOptions;
import nl.pelritro.backend.service.MetadataService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadataParserTest {

    private final MetadataService metadataService = new MetadataService();

    /**
     * JUnit fills this with a fresh temporary folder for each test, so files written by one test
     * never reach another.
     */
    @TempDir
    Path dir;

    @AfterEach
    void shippedFile() {
        metadataService.load(null);
    }

    @Test
    void shippedFileFillsEveryMapInFileOrder() {
        // -metadata_check on the shipped file: it parses
        CommandOptions options = new CommandOptions(new String[]{"-metadata_check"});
        // Only -metadata_check is given, so options.metadata is whatever CommandOptions sets when
        // no -metadata path is passed.
        metadataService.load(options.metadata);

        List<String> levels = List.of("investigation", "study", "observationunit", "sample", "assay");
        // Copying the key set into a list makes the comparison order-sensitive, so levelClassUri
        // must keep the file's order and not sort or hash its keys.
        assertEquals(levels, new ArrayList<>(Application.levelClassUri.keySet()));
        assertEquals(Application.levelClassUri.keySet(), Application.metadataSet.keySet());
        for (String level : levels) {
            assertTrue(Application.levelClassUri.get(level).startsWith("http"), level);
            assertTrue(Application.levelDescription.get(level) != null, level);
            // Every level in this file needs a prefix of exactly three characters.
            assertEquals(3, Application.levelPrefix.get(level).length(), level);
            assertTrue(Application.metadataSet.get(level).getMetadata().size() >= 3, level);
        }
        Metadata readLength = Application.metadataSet.get("assay").getMetadata().stream()
                .filter(metadata -> metadata.getTerm().getLabel().equals("read length")).findFirst().orElseThrow();
        assertEquals(Metadata.Requirement.OPTIONAL, readLength.getRequirement());
        assertEquals("sequencing", readLength.getPackageName());
        assertTrue(Application.packageDescriptions.containsKey("sequencing"));
        assertEquals("bp", Application.termLookup.get("read length").getPreferredUnit());
        // The syntax is a regular expression for whole values, so "150" must match it in full for
        // String.matches to pass.
        assertTrue("150".matches(Application.termLookup.get("read length").getSyntax()));
        // the identifier term is used on every level, each with its own requirement entry
        assertEquals(5, Application.metadataSet.values().stream().flatMap(level -> level.getMetadata().stream())
                .filter(metadata -> metadata.getTerm() == Application.termLookup.get("identifier")).count());
    }

    @Test
    void metadataCheckReportsTheCauseOfABrokenFile() throws Exception {
        Path broken = Files.writeString(dir.resolve("broken.json"), "{\"levels\": [\n  {\"name\": \"study\",, }\n]}");
        CommandOptions options = new CommandOptions(new String[]{"-metadata", broken.toString(), "-metadata_check"});
        assertTrue(options.metadata_check);

        // load wraps the parse failure in a RuntimeException, so the JSON error is reached only
        // through getCause.
        RuntimeException e = assertThrows(RuntimeException.class, () -> metadataService.load(options.metadata));
        assertTrue(e.getCause() instanceof JsonParseException, e.toString());
        assertTrue(e.getCause().getMessage().contains("line: 2"), e.getCause().getMessage());
    }

    @Test
    void fileBreakingTheRulesDoesNotParse() throws Exception {
        // In the JSON this syntax reads \d+, which is a valid regex, so this term alone loads
        // without error.
        String term = "{\"label\": \"depth\", \"syntax\": \"\\\\d+\"}";
        // The first %s is the term label the level refers to and the second is its requirement, so
        // each case below changes only one of the two.
        String level = "{\"name\": \"sample\", \"metadata\": [{\"term\": \"%s\", \"package\": \"p\", \"requirement\": \"%s\"}]}";
        String file = "{\"packages\": [{\"name\": \"p\"}], \"terms\": [%s], \"levels\": [%s]}";
        // The syntax "(" does not compile as a regex, which shows that syntaxes are compiled
        // during load; the level list is empty, so the failure cannot come from a level.
        assertThrows(PatternSyntaxException.class, () -> load(String.format(file, "{\"label\": \"depth\", \"syntax\": \"(\"}", "")));
        // "height" is not among the defined terms, and the error message must name the missing
        // term.
        Exception undefined = assertThrows(IllegalArgumentException.class, () -> load(String.format(file, term, String.format(level, "height", "mandatory"))));
        assertTrue(undefined.getMessage().contains("height"));
        // "sometimes" is not an accepted requirement, so load refuses it.
        assertThrows(IllegalArgumentException.class, () -> load(String.format(file, term, String.format(level, "depth", "sometimes"))));
        // "Mandatory" loads although its case differs from the enum names, so requirement matching
        // ignores case at least for this value.
        load(String.format(file, term, String.format(level, "depth", "Mandatory")));
        // The file gives sample no prefix, yet resolveLevelPrefix still returns "sam".
        assertEquals("sam", Application.resolveLevelPrefix("sample"));
    }

    /**
     * Every call overwrites the same rules.json, so only the last file written is ever loaded.
     */
    private void load(String json) throws Exception {
        metadataService.load(Files.writeString(dir.resolve("rules.json"), json).toString());
    }
}
