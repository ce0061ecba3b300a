/*
 * Downloads four kinds of ENA metadata for each requested BioProject accession into a per-project
 * folder under the storage root: study XML, gzipped sample XML in batches, read-experiment JSON
 * and read-run JSON. It then turns each file into a Turtle file and, in the default mode, hands
 * the Turtle files to the XLSX converter. fetch drives the per-project loop and calls retrieve,
 * which retries wget and judges the outcome by the presence and size of the file on disk.
 * Conversion wraps each file in a JSON-LD envelope and parses it into a temporary RDF4J native
 * store; a second store receives the statements with blank nodes rewritten as urn:uuid IRIs and
 * predicates lowercased, then gets added type triples and is written out as Turtle next to the
 * source. The rdfFiles and rawFiles maps collect results per project across fetch calls until
 * cleanup empties them, and progress goes to the front of the caller's log list as timestamped
 * lines.
 */
package nl.pelritro.backend.bioprojects.ebi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.vaadin.flow.server.VaadinSession;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import net.lingala.zip4j.util.FileUtils;

import nl.pelritro.Application;
import nl.pelritro.backend.Generic;

import org.apache.jena.atlas.lib.DateTimeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.rdf4j.model.IRI;
import org.eclipse.rdf4j.model.Resource;
import org.eclipse.rdf4j.model.Statement;
import org.eclipse.rdf4j.model.ValueFactory;
import org.eclipse.rdf4j.model.impl.SimpleValueFactory;
import org.eclipse.rdf4j.query.QueryLanguage;
import org.eclipse.rdf4j.query.Update;
import org.eclipse.rdf4j.repository.Repository;
import org.eclipse.rdf4j.repository.RepositoryConnection;
import org.eclipse.rdf4j.repository.RepositoryResult;
import org.eclipse.rdf4j.repository.sail.SailRepository;
import org.eclipse.rdf4j.rio.RDFFormat;
import org.eclipse.rdf4j.rio.Rio;
import org.eclipse.rdf4j.sail.nativerdf.NativeStore;

/**
 * Class to fetch data from the ENA browser API and convert it to the desired format
 */
public class EBI {
    public final Logger logger = LogManager.getLogger(EBI.class);

    /**
     * Turtle files per bioproject accession, returned by fetch when rdf is set and read by the
     * Excel step otherwise; entries stay until cleanup, so a later fetch adds or replaces projects
     * rather than starting empty.
     */
    public HashMap<String, ArrayList<File>> rdfFiles = new HashMap<>();
    /**
     * Downloaded files per bioproject, filled only when fetch runs with raw set; those files are
     * kept unconverted.
     */
    public HashMap<String, ArrayList<File>> rawFiles = new HashMap<>();
    /**
     * Receives each project's Turtle list in the default fetch mode; cleanup also releases its
     * resources.
     */
    public XLSX xlsx = new XLSX();

    /**
     * Only reads the wrapped servlet session's message attribute for a debug line, so session must
     * be non-null here; setSession keeps nothing, so the session has no further effect.
     */
    public EBI(VaadinSession session) {
        logger.debug("EBI TEST MESSAGE: {}", session.getSession().getAttribute("message"));
        setSession(session);
    }

    /**
     * Builds an instance without a session; fetch needs none.
     */
    public EBI() {
    }

    /**
     * Default mode: downloads, converts to Turtle and writes Excel for each project that is not
     * skipped; the null result of the four-argument call is dropped.
     */
    public void fetch(LinkedList<String> logMessage, HashSet<String> bioprojects) {
        fetch(logMessage, bioprojects, false, false);
    }

    /**
     * This method will fetch data for a list of bioprojects from the ENA browser API
     */
    public HashMap<String, ArrayList<File>> fetch(LinkedList<String> logMessage, HashSet<String> bioprojects, boolean rdf) {
        // Passing rdf true makes the four-argument fetch stop after Turtle conversion and return
        // rdfFiles; with false it also writes Excel and returns null.
        return fetch(logMessage, bioprojects, rdf, false);
    }

    /**
     * This method will fetch data for a list of bioprojects from the ENA browser API
     */
    public HashMap<String, ArrayList<File>> fetch(LinkedList<String> logMessage, HashSet<String> bioprojects, boolean rdf, boolean raw) {
        // Create root dir for bioprojects
        String rootFolder = Application.commandOptions.storage + "/bioprojects/ebi/";
        // Mode rules: raw wins over rdf and returns rawFiles without converting, rdf returns
        // rdfFiles after conversion, and neither converts, writes Excel and returns null. A root
        // folder that cannot be created ends the call with null before any project is touched.
        File dir = new File(rootFolder);
        if (!dir.exists() && !dir.mkdirs()) {
            logging(logMessage,"Failed to create root folder " + rootFolder + ". Please check the permissions.");
            return null;
        }

        logging(logMessage,"Processing " + bioprojects.size() + " bioprojects from EBI");
        for (String bioproject: bioprojects) {
            logging(logMessage,"BioProjects available: " + bioproject);
        }

        bioprojectLoop:
        for (String bioproject: bioprojects) {
            logging(logMessage,"Processing bioproject " + bioproject);
            ArrayList<File> files = new ArrayList<>();

            String bioprojectFolder = rootFolder + bioproject + "/";
            dir = new File(bioprojectFolder);
            // Both the project folder and a file inside it are resolved canonically, so an
            // accession containing segments such as ../ that would land outside the root is
            // skipped instead of creating folders or files there.
            if (!isWithinFolder(new File(rootFolder), dir)
                    || !isWithinFolder(new File(rootFolder), new File(bioprojectFolder + bioproject + "_study.xml"))) {
                logging(logMessage,"Skipping bioproject " + bioproject + " because it does not resolve to a folder inside " + rootFolder);
                continue;
            }
            if (!dir.exists() && !dir.mkdirs()) {
                logging(logMessage,"Failed to create bioproject folder " + bioprojectFolder + ". Please check the permissions.");
                continue;
            }

            // Step 1 get study xml
            logging(logMessage,"Getting study metadata");
            // Study XML is saved as <acc>_study.xml; retrieve reuses it if it already holds at
            // least 40 bytes.
            String url = Application.enaAddress + "/ena/browser/api/xml/" + bioproject + "?download=true";
            logger.debug("STUDY URL: {}", url);
            File outputFile = new File(bioprojectFolder + bioproject + "_study.xml");
            files.add(retrieve(logMessage,outputFile, url));

            // Step 2 get sample accessions
            url = Application.enaAddress + "/ena/portal/api/filereport?accession=" + bioproject + "&result=read_run&fields=sample_accession";
            ArrayList<String> sampleAccessions = new ArrayList<>();
            // Read straight from the stream, not through retrieve, so this list has no retry and
            // no copy on disk; an IOException skips the whole project.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                int rowNumber = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    rowNumber++;
                    if(rowNumber % 1000 == 0) {
                        logging(logMessage,"Processed " + rowNumber + " lines from " + url);
                    }
                    // rowNumber is counted before this check, so the first line, the column
                    // header, is always skipped, and empty or # lines are dropped too.
                    if (line.isEmpty() || line.startsWith("#") || rowNumber <= 1) {
                        // Ignore empty lines, comments and the header row
                        continue;
                    }
                    // Takes the second tab-separated column of the trimmed row as the sample
                    // accession; one entry is added per data row, so the same accession can appear
                    // more than once.
                    String[] parts = line.trim().split("\t");
                    String accession = parts[1];
                    sampleAccessions.add(accession);
                }
            } catch (IOException e) {
                logging(logMessage,"Failed to retrieve sample accessions for bioproject " + bioproject + ": " + e.getMessage());
                continue;
            }

            // Step 3 get sample xml
            logging(logMessage, "Getting sample metadata from " + sampleAccessions.size() + " sample accessions for bioproject " + bioproject);
            // Create a temporary list to avoid concurrent modification
            ArrayList<String> remainingAccessions = new ArrayList<>(sampleAccessions);
            // Batches hold at most 500: with 1234 accessions the passes take 500, 500 and 234,
            // leaving 734, 234 and 0. removeAll drops every copy of each batched accession, so a
            // repeated accession is requested only once and the loop still ends.
            while (!remainingAccessions.isEmpty()) {
                // Process max 500 sample accessions at a time
                ArrayList<String> sampleAccessionsBatch = new ArrayList<>(remainingAccessions.subList(0, Math.min(500, remainingAccessions.size())));
                // Properly remove the elements from the remaining accessions
                remainingAccessions.removeAll(sampleAccessionsBatch);
                logging(logMessage, "Processing " + sampleAccessionsBatch.size() + " sample accessions in a batch and " + remainingAccessions.size() + " remaining");

                // The name carries the count left after this batch, so the 1234 example writes
                // _734_sample.xml.gz, _234_sample.xml.gz and _0_sample.xml.gz; the same accession
                // list gives the same names on a later run, which lets retrieve reuse them.
                outputFile = new File(bioprojectFolder + bioproject + "_" + remainingAccessions.size() + "_sample.xml.gz");
                url = Application.enaAddress + "/ena/browser/api/xml/" + String.join(",", sampleAccessionsBatch) + "?download=true&gzip=true";
                files.add(retrieve(logMessage,outputFile, url));
                // Zero length means retrieve gave up and left its empty placeholder; one failed
                // batch skips the whole project, and files already fetched stay on disk.
                if (outputFile.length() == 0) {
                    logging(logMessage,"Skipping bioproject " + bioproject + " because sample metadata could not be retrieved (this would yield an empty excel file)");
                    continue bioprojectLoop;
                }
            }

            // Step 4, get read experiment metadata
            logging(logMessage,"Getting read experiment metadata");
            // The read-experiment report is requested as JSON with an explicit field list; each
            // field present in the response becomes a lowercased predicate after conversion.
            url = Application.enaAddress + "/ena/portal/api/filereport?accession=" + bioproject + "&result=read_experiment&format=json&fields=age,aligned,altitude,assembly_quality,assembly_software,bam_aspera,bam_bytes,bam_ftp,bam_galaxy,bam_md5,base_count,binning_software,bio_material,bisulfite_protocol,broad_scale_environmental_context,broker_name,cage_protocol,cell_line,cell_type,center_name,checklist,chip_ab_provider,chip_protocol,chip_target,collected_by,collection_date,collection_date_end,collection_date_start,completeness_score,contamination_score,control_experiment,country,cultivar,culture_collection,datahub,depth,description,dev_stage,disease,dnase_protocol,ecotype,elevation,environment_biome,environment_feature,environment_material,environmental_medium,environmental_sample,experiment_accession,experiment_alias,experiment_target,experiment_title,experimental_factor,experimental_protocol,extraction_protocol,faang_library_selection,fastq_aspera,fastq_bytes,fastq_ftp,fastq_galaxy,fastq_md5,file_location,first_created,first_public,germline,hi_c_protocol,host,host_body_site,host_genotype,host_gravidity,host_growth_conditions,host_phenotype,host_scientific_name,host_sex,host_status,host_tax_id,identified_by,instrument_model,instrument_platform,investigation_type,isolate,isolation_source,last_updated,lat,library_construction_protocol,library_gen_protocol,library_layout,library_max_fragment_size,library_min_fragment_size,library_name,library_pcr_isolation_protocol,library_prep_date,library_prep_date_format,library_prep_latitude,library_prep_location,library_prep_longitude,library_selection,library_source,library_strategy,local_environmental_context,location,location_end,location_start,lon,marine_region,mating_type,ncbi_reporting_standard,nominal_length,nominal_sdev,pcr_isolation_protocol,ph,project_name,protocol_label,read_count,read_strand,restriction_enzyme,restriction_enzyme_target_sequence,restriction_site,rna_integrity_num,rna_prep_3_protocol,rna_prep_5_protocol,rna_purity_230_ratio,rna_purity_280_ratio,rt_prep_protocol,run_accession,run_alias,run_date,salinity,sample_accession,sample_alias,sample_capture_status,sample_collection,sample_description,sample_material,sample_prep_interval,sample_prep_interval_units,sample_storage,sample_storage_processing,sample_title,sampling_campaign,sampling_platform,sampling_site,scientific_name,secondary_project,secondary_sample_accession,secondary_study_accession,sequencing_date,sequencing_date_format,sequencing_location,sequencing_longitude,sequencing_method,sequencing_primer_catalog,sequencing_primer_lot,sequencing_primer_provider,serotype,serovar,sex,specimen_voucher,sra_aspera,sra_bytes,sra_ftp,sra_galaxy,sra_md5,status,strain,study_accession,study_alias,study_title,sub_species,sub_strain,submission_accession,submission_tool,submitted_aspera,submitted_bytes,submitted_format,submitted_ftp,submitted_galaxy,submitted_host_sex,submitted_md5,submitted_read_type,surveillance_target,tag,target_gene,tax_id,tax_lineage,taxonomic_classification,taxonomic_identity_marker,temperature,tissue_lib,tissue_type";
            logger.debug("READ EXP URL: {}", url);
            outputFile = new File(bioprojectFolder + bioproject + "_read_experiment.json");
            files.add(retrieve(logMessage,outputFile, url));

            // Step 5, get all links metadata
            logging(logMessage,"Getting links metadata");
            // The JSON rows carry the study, sample, experiment and run accessions, taxon and file
            // links named in fields.
            url = Application.enaAddress + "/ena/portal/api/filereport?accession=" + bioproject + "&result=read_run&fields=study_accession,sample_accession,experiment_accession,run_accession,tax_id,scientific_name,fastq_ftp,submitted_ftp,sra_ftp,bam_ftp&format=json&download=true&limit=0";
            logger.debug("READ RUN JSON URL: {}", url);
            outputFile = new File(bioprojectFolder + bioproject + "_read_run.json");
            files.add(retrieve(logMessage,outputFile, url));

            // Step 6, convert to RDF
            if (files.stream().anyMatch(file -> file.length() == 0)) {
                // Reached when any file in the list is empty (the study, a sample batch or either
                // JSON report), so nothing of this project is converted or returned; url here
                // names only the last request.
                logging(logMessage,"Failed to download and convert " + url + " skipping bioproject " + bioproject);
                continue;
            }

            // Raw mode stores the downloaded files as they are, gzipped sample batches included,
            // and skips conversion.
            if (raw) {
                rawFiles.put(bioproject, files);
                continue;
            }

            // RDF mode converts and moves on; the Turtle lists are read from rdfFiles once the
            // loop ends.
            if (rdf) {
                convertToRDF(logMessage, bioproject, files);
                continue;
            }

            // Converts first because the Excel step reads the Turtle list that convertToRDF has
            // just put into rdfFiles.
            convertToRDF(logMessage, bioproject, files);

            //  Step 7, convert to Excel
            xlsx.convertToExcel(logMessage, rdfFiles.get(bioproject));
            logging(logMessage,"Finished converting bioproject " + bioproject + " from EBI");
            // Clearing affects no map, because in this mode files is stored in neither; rdfFiles
            // holds a separate list.
            files.clear();
        }

        // Only the flags decide the result, so skipped projects are simply absent from the
        // returned map, which still holds entries from earlier calls.
        if(raw) {
            return rawFiles;
        }

        if(rdf) {
            return rdfFiles;
        }

        return null;
    }

    /**
     * This method will convert the files to RDF and add them to the rdfFiles HashMap
     */
    private void convertToRDF(LinkedList<String> logMessage, String bioproject, ArrayList<File> files) {
        // Replaces any earlier list for this project, so only files handled in this call are
        // listed.
        rdfFiles.put(bioproject, new ArrayList<>());

        files.forEach(enaFile -> {
            // Sample batches arrive gzipped; each is unpacked once next to its archive and the
            // unpacked file is converted instead.
            if (enaFile.getName().endsWith(".gz")) { // if file is compressed, unzip it
                try {
                    // Every .gz is removed from the path, so <acc>_0_sample.xml.gz becomes
                    // <acc>_0_sample.xml; an existing unpacked file is reused without checking its
                    // content.
                    File unzippedFile = new File(enaFile.getAbsolutePath().replace(".gz", ""));
                    if (!unzippedFile.exists()) {
                        try (InputStream is = new GZIPInputStream(new FileInputStream(enaFile)); OutputStream os = new FileOutputStream(unzippedFile)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                        }
                        logging(logMessage,"Unzipped " + enaFile.getAbsolutePath() + " to " + unzippedFile.getAbsolutePath());
                    } else {
                        logging(logMessage,"File already unzipped: " + unzippedFile.getAbsolutePath());
                    }
                    // The lambda parameter is reassigned so the steps below work on the XML, not
                    // on the archive.
                    enaFile = unzippedFile;
                } catch (IOException e) {
                    logging(logMessage,"Failed to unzip " + enaFile.getAbsolutePath() + ": " + e.getMessage());
                    // return leaves only this file's lambda call; the project's other files are
                    // still processed.
                    return;
                }
            }

            // Convert to RDF unless a Turtle file already exists
            File rdfFile = new File(enaFile.getAbsolutePath().replace(".xml", ".ttl").replace(".json", ".ttl"));
            // The Turtle name swaps .xml or .json, giving <acc>_0_sample.ttl or
            // <acc>_read_run.ttl; an existing Turtle file counts as done and is listed without
            // reconversion, so removing it forces a new conversion.
            if (!rdfFile.exists()) {
                try {
                    rdfFile = convertToRDF(logMessage, enaFile);
                    rdfFiles.get(bioproject).add(rdfFile);

                    logging(logMessage,"Finished converting " + enaFile.getAbsolutePath() + " to RDF");
                } catch (Exception e) {
                    logging(logMessage,"Failed to convert " + enaFile.getAbsolutePath() + " to RDF. " + e.getMessage());
                    // Deleting the source makes the next run fetch or unpack it again; for a
                    // sample batch this is the unpacked XML, so the .gz stays and is only unpacked
                    // again. No Turtle file is listed for a failed conversion.
                    boolean deleted = enaFile.delete();
                    if (!deleted) {
                        logging(logMessage,"Failed to delete file " + enaFile.getAbsolutePath() + ". Please check the permissions.");
                    }
                    logging(logMessage,"Deleted file " + enaFile.getAbsolutePath() + " due to conversion failure");
                }
            } else {
                rdfFiles.get(bioproject).add(rdfFile);
            }
        });
    }

    /**
     * This method will log a message to the log message list
     */
    private void logging(LinkedList<String> logMessage, String message) {
        // Writes to the debug log here and again inside the three-argument overload, then adds the
        // entry without replacing the newest one.
        logger.debug(message);
        logging(logMessage, message, false);
    }

    public void logging(LinkedList<String> logMessage, String message, Boolean overrideLast) {
        logger.debug(message);
        // With overrideLast the newest entry, at index 0, is replaced, so repeated progress lines
        // such as download counters occupy one line in the list instead of growing it.
        if(overrideLast && !logMessage.isEmpty()) {
            logMessage.remove(0);
        }

        // Newest first: each entry gets the current timestamp as prefix and is inserted at the
        // head of the caller's list.
        logMessage.add(0, DateTimeUtils.nowAsString() + " - " + message);
    }

    /**
     * Returns outputFile in every case; the caller learns the outcome only from its length, where
     * zero means all attempts failed and the placeholder below was written.
     */
    public File retrieve(LinkedList<String> logMessage, File outputFile, String url) {
        int attempt = 0;
        // The loop has no early exit, so it always makes three passes; after a good download the
        // later passes find a file of 40 bytes or more and only log that it exists.
        while (attempt < 3) {
            attempt++;
            try {
                // Anything under 40 bytes counts as a failed earlier download, the empty
                // placeholder included: a 12-byte file is deleted and fetched again.
                if (outputFile.exists() && outputFile.length() < 40) {
                    logging(logMessage,"File too small: " + outputFile.getName() + " (" + Generic.humanReadableByteCountBin(outputFile.length()) + ")" );
                    boolean deleted = outputFile.delete();
                    if (!deleted) {
                        logging(logMessage,"Failed to delete file " + outputFile.getName() + ". Please check the permissions.");
                    }
                    wget(logMessage, url, outputFile);
                } else if(!outputFile.exists()) {
                    wget(logMessage, url, outputFile);
                } else {
                    logging(logMessage,"File already exists: " + outputFile.getName() + " (" + Generic.humanReadableByteCountBin(outputFile.length()) + ")");
                }
            } catch (Exception e) {
                logger.debug(e.getMessage());
                logging(logMessage,"Failed to download " + url + " on attempt " + attempt);
                // Repeats until the file is gone; a failed delete breaks out so the loop cannot
                // spin, and the next pass sees the leftover file.
                while(outputFile.exists()) {
                    boolean deleted = outputFile.delete();
                    if (deleted) {
                        logging(logMessage,"Deleted file " + outputFile.getName() + " to retry download");
                    } else {
                        logging(logMessage,"Failed to delete file " + outputFile.getName() + ". Please check the permissions.");
                        break;
                    }
                }
            }
        }
        // All attempts failed: leave an empty placeholder file
        if (!outputFile.exists()) {
            // The placeholder is empty, which is under the 40-byte threshold,
            // so a later call to retrieve deletes it and downloads again. The file object is
            // always returned, whether or not the download worked.
            try {
                PrintWriter printWriter = new PrintWriter(outputFile);
                printWriter.print("");
                printWriter.close();
                logging(logMessage,"Created empty file " + outputFile.getName() + " after 3 failed attempts to download " + url);
            } catch (FileNotFoundException e) {
                // Raised only when the placeholder itself cannot be created; nothing in fetch
                // catches it, so it ends the whole fetch call.
                throw new RuntimeException(e);
            }
        }
        return outputFile;
    }

    /**
     * This method will download a file from a URL and save it to a file
     */
    public void wget(LinkedList<String> logMessage, String url, File outputFile) {
        // The true flag makes this line replace the newest log entry rather than add one.
        logging(logMessage,"Opening the data stream to " + url + " and saving to " + outputFile.getName() + " might take a moment... Please be patient", true);
        URLConnection connection;
        // connection is captured inside the resource header so the content length can be read
        // after the copy loop.
        try (InputStream inputStream = (connection = new URL(url).openConnection()).getInputStream();
             BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
             FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
            byte dataBuffer[] = new byte[1024];
            int bytesRead;
            long size = 0;
            while ((bytesRead = bufferedInputStream.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                size += bytesRead;
                fileOutputStream.write(dataBuffer, 0, bytesRead);
                // Logged with overrideLast after each read of up to 1024 bytes, so the log list
                // keeps one counter line per download rather than one per chunk.
                logging(logMessage,"Downloaded " + Generic.humanReadableByteCountBin(size) + " of " + url, true);
            }
            // getContentLengthLong returns -1 when the server sends no length, and size is never
            // below -1, so the check is then skipped; with a known length a short body becomes an
            // IOException, which the catch turns into a deleted file.
            if (size < connection.getContentLengthLong()) {
                throw new IOException("Connection closed after " + size + " of " + connection.getContentLengthLong() + " bytes of " + url);
            }

            // Bodies under 40 bytes are deleted, matching the threshold in retrieve, so a tiny
            // reply is not kept as data; retrieve then finds no file and tries again.
            if (outputFile.length() < 40) {
                logging(logMessage,"File too small: " + outputFile.getName() + " (" + Generic.humanReadableByteCountBin(outputFile.length()) + ")" , true);
                outputFile.delete();
            } else {
                logging(logMessage,"File downloaded successfully to " + outputFile.getName(), true);
            }
        } catch (IOException e) {
            // IOExceptions are logged and not rethrown. The caller sees the failure only through
            // the state of the file, so a partly written file is deleted.
            logger.error(e.getMessage());
            outputFile.delete();
        }
    }

    /**
     * This method will convert the xml or json file to RDF and replace the blank nodes with a unique identifier
     */
    private File convertToRDF(LinkedList<String> logMessage, File inputFile) throws IOException {
        // The extension, json or xml, picks the parser and is later swapped for ttl in the output
        // name.
        String fileExtension = FileUtils.getFileExtension(inputFile);

        // Map to store blank node to UUID mappings
        Map<String, String> blankNodeToUUID = new HashMap<>();

        // Create a temporary repository for streaming conversion
        File tempDir = Files.createTempDirectory("rdf4j").toFile();
        // Two native stores in separate temp directories: the first holds the statements as
        // parsed, the second the rewritten ones, so phase two reads one while writing the other.
        // Both are shut down and removed in the finally block.
        NativeStore store = new NativeStore(tempDir);
        Repository originalRepo = new SailRepository(store);
        originalRepo.init();

        // Create a second repository for the final results
        File tempDir2 = Files.createTempDirectory("rdf4j").toFile();
        NativeStore store2 = new NativeStore(tempDir2);
        Repository repository = new SailRepository(store2);
        repository.init();

        try {
            // Phase one parses the whole file into the first store; any failure is rethrown as
            // RuntimeException, which the list overload catches and answers by deleting the
            // source.
            try (RepositoryConnection conn = originalRepo.getConnection()) {
                logMessage.add(0, DateTimeUtils.nowAsString() + " - Streaming " + fileExtension.toUpperCase() + " file: " + inputFile.getName() + " (" + Generic.humanReadableByteCountBin(inputFile.length()) + ")");

                // Stream the input file directly to RDF
                if (fileExtension.equalsIgnoreCase("json")) {
                    logger.debug("Streaming JSON file to RDF4J");
                    // Convert JSON to JSON-LD and stream directly
                    streamJSONtoRDF(inputFile, conn);
                } else if (fileExtension.equalsIgnoreCase("xml")) {
                    // XML over 1,000,000,000 bytes gets a null result because streamXMLtoRDF
                    // builds the whole document as an in-memory tree; the finally block still
                    // removes both stores.
                    if (inputFile.length() > 1000 * 1000 * 1000) {
                        logMessage.add(0,"File too large: " + inputFile.getName() + " (" + Files.size(inputFile.toPath()) + ")");
                        return null;
                    }

                    logger.debug("Streaming XML file to RDF4J via JSON-LD");
                    // Convert XML to JSON-LD and stream directly
                    streamXMLtoRDF(inputFile, conn);
                } else {
                    logger.error("File extension not supported: {}", fileExtension);
                    return null;
                }

                logger.debug("Finished streaming {} to RDF4J", inputFile.getName());
            } catch (Exception e) {
                throw new RuntimeException("Error streaming file to RDF: " + e.getMessage(), e);
            }

            // Now process statements and fix blank nodes
            try (RepositoryConnection conn = originalRepo.getConnection();
                 RepositoryConnection outConn = repository.getConnection()) {

                // Phase two copies each statement into the second store with three changes: empty
                // literals are dropped, each predicate IRI is lowercased and blank nodes are
                // replaced by urn:uuid IRIs.
                ValueFactory vf = SimpleValueFactory.getInstance();
                List<Statement> batch = new ArrayList<>(100000); // Use a single mutable batch
                int statementCounter = 0;

                try (RepositoryResult<Statement> statements = conn.getStatements(null, null, null)) {
                    for (Statement statement : statements) {
                        statementCounter++;
                        if (statementCounter % 1000 == 0) {
                            logger.debug("Processing statement " + statementCounter + " from " + inputFile.getName());
                        }

                        // Skip empty literals
                        if (!statement.getObject().isLiteral() || !statement.getObject().stringValue().isEmpty()) {
                            // Lowercase the predicate
                            IRI predicate = vf.createIRI(statement.getPredicate().stringValue().toLowerCase());

                            // Handle blank nodes
                            Statement newStatement;

                            // Check if subject or object is a blank node and replace with UUID if needed
                            if (statement.getSubject().isBNode() && statement.getObject().isBNode()) {
                                // Both subject and object are blank nodes
                                if (!blankNodeToUUID.containsKey(statement.getSubject().stringValue())) {
                                    // blankNodeToUUID lives for one file, so a blank node label
                                    // seen again in the same file gets the same IRI while other
                                    // files get fresh ones; a statement linking _:a to _:b becomes
                                    // two urn:uuid IRIs joined by the lowercased predicate.
                                    blankNodeToUUID.put(statement.getSubject().stringValue(),
                                            "urn:uuid:" + UUID.randomUUID());
                                }
                                if (!blankNodeToUUID.containsKey(statement.getObject().stringValue())) {
                                    blankNodeToUUID.put(statement.getObject().stringValue(),
                                            "urn:uuid:" + UUID.randomUUID());
                                }

                                newStatement = vf.createStatement(
                                        vf.createIRI(blankNodeToUUID.get(statement.getSubject().stringValue())),
                                        predicate,
                                        vf.createIRI(blankNodeToUUID.get(statement.getObject().stringValue()))
                                );
                            } else if (statement.getSubject().isBNode()) {
                                // Only subject is a blank node
                                if (!blankNodeToUUID.containsKey(statement.getSubject().stringValue())) {
                                    blankNodeToUUID.put(statement.getSubject().stringValue(),
                                            "urn:uuid:" + UUID.randomUUID());
                                }

                                newStatement = vf.createStatement(
                                        vf.createIRI(blankNodeToUUID.get(statement.getSubject().stringValue())),
                                        predicate,
                                        statement.getObject()
                                );
                            } else if (statement.getObject().isBNode()) {
                                // Only object is a blank node
                                if (!blankNodeToUUID.containsKey(statement.getObject().stringValue())) {
                                    blankNodeToUUID.put(statement.getObject().stringValue(),
                                            "urn:uuid:" + UUID.randomUUID());
                                }

                                newStatement = vf.createStatement(
                                        statement.getSubject(),
                                        predicate,
                                        vf.createIRI(blankNodeToUUID.get(statement.getObject().stringValue()))
                                );
                            } else {
                                // Neither is a blank node
                                newStatement = vf.createStatement(
                                        statement.getSubject(),
                                        predicate,
                                        statement.getObject()
                                );
                            }

                            // Statements are committed in transactions of 100000; with 250000 kept
                            // statements that means two full commits inside the loop and one of
                            // 50000 after it.
                            batch.add(newStatement);

                            // Regular batch flush when size limit reached
                            if (batch.size() >= 100000) {
                                outConn.begin();
                                outConn.add(batch);
                                outConn.commit();
                                batch.clear(); // Clear but reuse same ArrayList for future batches
                            }
                        }
                    }
                }

                // Add any remaining statements
                if (!batch.isEmpty()) {
                    // Commits the remainder below 100000, such as the last 50000 in that example;
                    // without this step those statements would never reach the store.
                    outConn.begin();
                    outConn.add(batch);
                    outConn.commit();
                    batch.clear();
                }

                logger.info("Adding RDF types based on predicates");
                // For every object IRI starting with urn:, which includes each former blank node,
                // adds a type named after the predicate's local name with its first letter
                // uppercased, so a link through the vocabulary's sample gives type Sample. It runs
                // after all commits so it sees the whole rewritten graph.
                String queryString = "INSERT {\n" +
                        "    ?o a ?type .\n" +
                        "} WHERE {\n" +
                        "    ?s ?p ?o .\n" +
                        "    FILTER(STRSTARTS(STR(?o), \"urn:\"))\n" +
                        "    BIND(REPLACE(STR(?p), \"http://pelritro.nl/ontology/\", \"\") AS ?y)\n" +
                        "    BIND(REPLACE(LCASE(STR(?y)), \"(\\\\b[a-z](?!\\\\s))\", UCASE(SUBSTR(?y, 1, 1)) ) as ?title_case)\n" +
                        "    BIND(IRI(CONCAT(\"http://pelritro.nl/ontology/\", ?title_case)) AS ?type)\n" +
                        "}";

                // Runs on outConn outside an explicit transaction, so RDF4J commits the insert on
                // its own.
                Update update = outConn.prepareUpdate(QueryLanguage.SPARQL, queryString);
                update.execute();

                // Write the final modified repository
                File rdfFile = new File(inputFile.getAbsolutePath().replace("." + fileExtension, ".ttl"));
                // Output sits next to the input with the extension swapped, so <acc>_read_run.json
                // becomes <acc>_read_run.ttl, the same name the list overload checks for to detect
                // earlier conversions.
                logger.info("Writing RDF data to Turtle file at {}", rdfFile);
                // The prefix shortens vocabulary IRIs in the written Turtle.
                outConn.setNamespace("fbd", "http://pelritro.nl/ontology/");

                // Streams every statement of the final store, the added types included, straight
                // into the Turtle writer.
                try (RepositoryResult<Statement> result = outConn.getStatements(null, null, null, true); PrintWriter writer = new PrintWriter(rdfFile)) {
                    Rio.write(result, writer, RDFFormat.TURTLE);
                }

                return rdfFile;
            }
        } catch (RuntimeException | FileNotFoundException e) {
            // Wraps again so the caller only ever sees RuntimeException; a Turtle file that cannot
            // be opened arrives here as FileNotFoundException.
            throw new RuntimeException(e);
        } finally {
            try {
                // Stores are shut down before their directories are removed, and a cleanup failure
                // is only logged, so it does not replace the result or an exception already in
                // flight.
                originalRepo.shutDown();
                repository.shutDown();
                if (tempDir.exists()) {
                    deleteDirectory(tempDir);
                }
                if (tempDir2.exists()) {
                    deleteDirectory(tempDir2);
                }
            } catch (Exception e) {
                logger.warn("Error cleaning up repositories: {}", e.getMessage());
            }
        }
    }

    /**
     * Stream a JSON file directly to RDF4J repository
     */
    private void streamJSONtoRDF(File jsonFile, RepositoryConnection conn) throws IOException {
        // Create a temporary file to hold the preprocessed JSON-LD
        File tempJsonLD = File.createTempFile("jsonld_", ".jsonld");

        // Builds a JSON-LD document by hand: a context whose @vocab turns plain JSON keys into
        // IRIs in the shared vocabulary, then the file text, unchanged, as the @graph value.
        try (BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
             PrintWriter writer = new PrintWriter(new FileWriter(tempJsonLD))) {

            // Peek at the first character to see whether the JSON is an array
            reader.mark(10); // Mark to be able to reset
            // Reads one character and resets to the mark, so the copy below still starts at the
            // first character of the file.
            int firstChar = reader.read();
            reader.reset(); // Reset to read from beginning

            boolean isArray = (firstChar == '[');

            writer.println("{");
            writer.println("  \"@context\": {");
            writer.println("    \"@vocab\": \"http://pelritro.nl/ontology/\"");
            writer.println("  },");
            writer.print("  \"@graph\": ");

            // Stream the JSON file into the graph field
            String line;
            // Copied line by line without parsing, so the file must already be a single JSON
            // value; a top-level array of report rows becomes one node per row.
            while ((line = reader.readLine()) != null) {
                writer.println(line);
            }

            // Closes the object opened above; the try block closes the writer before the file is
            // parsed.
            writer.println("}");
        }

        try {
            // Now stream the processed JSON-LD file to RDF4J
            conn.add(tempJsonLD, "http://jena.hpl.hp.com/2003/RuleBuiltin/", RDFFormat.JSONLD);
        } finally {
            // Delete the temporary file
            if (tempJsonLD.exists()) {
                // The temp file is removed whether parsing worked or not; a parse error still
                // propagates to convertToRDF.
                tempJsonLD.delete();
            }
        }
    }

    /**
     * Stream an XML file directly to RDF4J repository by converting to JSON-LD
     */
    private void streamXMLtoRDF(File xmlFile, RepositoryConnection conn) throws IOException {
        // Create a temporary file to hold the intermediate JSON-LD
        File tempJsonLD = File.createTempFile("jsonld_", ".jsonld");

        // Same envelope as streamJSONtoRDF, but the input is first turned into JSON by Jackson, so
        // XML element and attribute names become keys and thus vocabulary IRIs.
        try {
            // Convert XML to JSON using Jackson
            XmlMapper xmlMapper = new XmlMapper();

            logger.debug("Starting streaming XML to JSON conversion for file: " + xmlFile.getName());

            JsonNode xmlAsJson;
            try (InputStream xmlInputStream = new FileInputStream(xmlFile)) {
                // readTree builds the whole document in memory; the size check in convertToRDF
                // bounds its input.
                xmlAsJson = xmlMapper.readTree(xmlInputStream);
            }

            // Serialize the JSON tree to a string
            ObjectMapper objectMapper = new ObjectMapper();
            // The pretty-printed JSON is held as one string before it is written.
            String jsonContent = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(xmlAsJson);

            // Write the JSON to the temporary file
            try (FileWriter writer = new FileWriter(tempJsonLD)) {

                // Wrap in @graph
                writer.write("{\n");
                writer.write("  \"@context\": {\n");
                writer.write("    \"@vocab\": \"http://pelritro.nl/ontology/\"\n");
                writer.write("  },\n");
                writer.write("  \"@graph\": ");
                writer.write(jsonContent);
                writer.write("\n}");
            }

            logger.debug("Completed streaming XML to JSON-LD conversion for file: " + xmlFile.getName());

            // Stream JSON-LD to RDF4J
            conn.add(tempJsonLD, "http://jena.hpl.hp.com/2003/RuleBuiltin/", RDFFormat.JSONLD);
        } finally {
            // Delete the temporary file
            if (tempJsonLD.exists()) {
                // Removed in all cases, as in streamJSONtoRDF.
                tempJsonLD.delete();
            }
        }
    }

    /**
     * Checks that the target resolves to a location inside the base folder
     */
    private boolean isWithinFolder(File base, File target) {
        try {
            // Path.startsWith compares whole name elements, so /data/ebi2 is not inside /data/ebi;
            // a path that cannot be resolved counts as outside.
            return target.getCanonicalFile().toPath().startsWith(base.getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Helper method to delete a directory and its contents
     */
    private void deleteDirectory(File directory) {
        // Depth first: files and subfolders go before the folder itself; delete results are
        // ignored, so a folder left non-empty stays on disk.
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
            }
            directory.delete();
        }
    }

    /**
     * Does nothing; the session constructor calls it, and no field receives the session.
     */
    public void setSession(VaadinSession session) {
        // The session is not stored
    }

    /**
     * Clear the collected file maps and the XLSX resources
     */
    public void cleanup() {
        // Empties both result maps, so the next fetch starts without earlier projects, and
        // releases the XLSX helper; files on disk are left in place.
        logger.debug("Cleaning up EBI resources");

        // Clear file maps
        if (rdfFiles != null) {
            rdfFiles.clear();
        }
        if (rawFiles != null) {
            rawFiles.clear();
        }

        // Clean up XLSX resources
        if (xlsx != null) {
            xlsx.cleanup();
        }

        logger.debug("EBI cleanup completed");
    }
}
