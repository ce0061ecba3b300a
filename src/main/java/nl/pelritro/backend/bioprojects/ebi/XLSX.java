/*
 * Parses each given Turtle file with RDF4J and groups every subject's non-type properties in
 * memory by sheet, resource and property. It then streams that map into an SXSSF workbook, saved
 * in the folder of the first non-null file and named after that folder with .xlsx. Progress and
 * failures go both to the logger and to the caller's log list, newest first. The workbook field
 * lives only across one conversion: cleanup runs before a new workbook is made and again in a
 * finally block.
 */
package nl.pelritro.backend.bioprojects.ebi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.jena.atlas.lib.DateTimeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.eclipse.rdf4j.model.Model;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.vocabulary.RDF;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.rio.Rio;

/**
 * Writes the Turtle files of one bioproject into one Excel workbook beside them: a sheet per RDF
 * type, a row per resource of that type and a column per property. Resources without a type go
 * to a sheet named after the file they come from (e.g. read_run).
 */
public class XLSX {
    public final Logger logger = LogManager.getLogger(XLSX.class);

    /**
     * The workbook being written. It keeps its rows in temporary files until cleanup.
     */
    private SXSSFWorkbook workbook;

    public void convertToExcel(LinkedList<String> log, ArrayList<File> turtleFiles) {
        // An empty list also passes allMatch, so it returns here just like an all-null one.
        if (turtleFiles == null || turtleFiles.stream().allMatch(file -> file == null)) {
            logging(log, "No RDF files to convert to Excel");
            return;
        }
        // The folder name doubles as the bioproject name, used to strip file prefixes and to name
        // the output.
        File folder = turtleFiles.stream().filter(file -> file != null).findFirst().get().getAbsoluteFile().getParentFile();
        String bioproject = folder.getName();

        // sheet -> resource -> property -> values
        Map<String, Map<Resource, Map<String, ArrayList<String>>>> sheets = new LinkedHashMap<>();
        for (File turtleFile : turtleFiles) {
            if (turtleFile == null) {
                continue;
            }
            Model model;
            try (InputStream inputStream = new FileInputStream(turtleFile)) {
                model = Rio.parse(inputStream, "", RDFFormat.TURTLE);
            } catch (Exception e) {
                logging(log, "Failed to read " + turtleFile.getName() + " for Excel: " + e.getMessage());
                // A file that fails to parse is skipped; the other files still reach the workbook.
                continue;
            }
            // E.g. folder P1 and file P1_read_run.ttl give the fallback sheet name read_run.
            String fileSheet = turtleFile.getName().replace(".ttl", "").replace(bioproject + "_", "");
            for (Resource subject : model.subjects()) {
                ArrayList<String> types = new ArrayList<>();
                // Each rdf:type becomes its local name, so a subject with two types gets a row on
                // both sheets.
                model.filter(subject, RDF.TYPE, null).objects().forEach(type -> types.add(localName(type.stringValue())));
                if (types.isEmpty()) {
                    types.add(fileSheet);
                }
                for (String type : types) {
                    // Sheet names pass through POI's safe-name conversion first, so types that end
                    // up with the same safe name share a sheet; a subject seen in several files
                    // reuses its entry and its values add up.
                    Map<String, ArrayList<String>> properties = sheets
                            .computeIfAbsent(WorkbookUtil.createSafeSheetName(type), key -> new LinkedHashMap<>())
                            .computeIfAbsent(subject, key -> new LinkedHashMap<>());
                    for (Statement statement : model.filter(subject, null, null)) {
                        // rdf:type is left out because it already chose the sheet.
                        if (!statement.getPredicate().equals(RDF.TYPE)) {
                            properties.computeIfAbsent(localName(statement.getPredicate().stringValue()), key -> new ArrayList<>())
                                    .add(statement.getObject().stringValue());
                        }
                    }
                }
            }
        }

        File excelFile = new File(folder, bioproject + ".xlsx");
        // Releases a workbook left over from an earlier call before the field is replaced.
        cleanup();
        workbook = new SXSSFWorkbook();
        try {
            for (Map.Entry<String, Map<Resource, Map<String, ArrayList<String>>>> sheetEntry : sheets.entrySet()) {
                Sheet sheet = workbook.createSheet(sheetEntry.getKey());
                // Columns in the order the properties first appear
                ArrayList<String> columns = new ArrayList<>();
                // Columns follow first appearance over the resources in insertion order, so a
                // property that only one resource has still gets a column.
                sheetEntry.getValue().values().forEach(properties -> properties.keySet().stream()
                        .filter(property -> !columns.contains(property)).forEach(columns::add));
                Row header = sheet.createRow(0);
                header.createCell(0).setCellValue("resource");
                for (int i = 0; i < columns.size(); i++) {
                    header.createCell(i + 1).setCellValue(columns.get(i));
                }
                int rowNumber = 1;
                for (Map.Entry<Resource, Map<String, ArrayList<String>>> resource : sheetEntry.getValue().entrySet()) {
                    Row row = sheet.createRow(rowNumber++);
                    row.createCell(0).setCellValue(resource.getKey().stringValue());
                    for (int i = 0; i < columns.size(); i++) {
                        ArrayList<String> values = resource.getValue().get(columns.get(i));
                        // A resource lacking a property gets no cell; several values are joined
                        // with a comma and a space.
                        if (values != null) {
                            row.createCell(i + 1).setCellValue(String.join(", ", values));
                        }
                    }
                }
            }
            try (FileOutputStream outputStream = new FileOutputStream(excelFile)) {
                workbook.write(outputStream);
            }
            logging(log, "Excel file written to " + excelFile.getAbsolutePath());
        } catch (IOException e) {
            logging(log, "Failed to write Excel file " + excelFile.getAbsolutePath() + ": " + e.getMessage());
        } finally {
            // Runs even when writing fails, so temporary files are not left behind.
            cleanup();
        }
    }

    /**
     * The part of an IRI after its last '/' or '#'.
     */
    private static String localName(String iri) {
        return iri.substring(Math.max(iri.lastIndexOf('/'), iri.lastIndexOf('#')) + 1);
    }

    private void logging(LinkedList<String> log, String message) {
        logger.debug(message);
        // Index 0 puts the newest line first; log must not be null.
        log.add(0, DateTimeUtils.nowAsString() + " - " + message);
    }

    /**
     * Releases the workbook and its temporary files.
     */
    public void cleanup() {
        if (workbook != null) {
            try {
                workbook.dispose();
                workbook.close();
            } catch (IOException e) {
                logger.warn("Error closing workbook: {}", e.getMessage());
            }
            // Clearing the field makes a second call do nothing.
            workbook = null;
        }
    }
}
