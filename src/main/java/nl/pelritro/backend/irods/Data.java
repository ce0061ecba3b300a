/*
 * Finds metadata and ISA files in an iRODS catalog, sums storage use, and copies files between
 * local disk and iRODS. Every method is static and takes its iRODS connection from the Credentials
 * it is given, so calls share no state beyond the logger. Catalog searches run either as
 * GenQuery1, whose per-row callback fills a list or map, or as GenQuery2 strings that return all
 * rows at once. getMetadataFiles and SearchFile can instead scan the local storage folder when the
 * application runs on localhost with the organise menu enabled. Progress text and grid rows are
 * pushed to Vaadin components through ui.access.
 */
package nl.pelritro.backend.irods;

import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.textfield.TextArea;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import nl.pelritro.Application;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.DiskUsage;
import nl.pelritro.backend.data.objects.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.irods.irods4j.high_level.catalog.IRODSQuery;
import org.irods.irods4j.high_level.io.IRODSDataObjectInputStream;
import org.irods.irods4j.high_level.io.IRODSDataObjectOutputStream;
import org.irods.irods4j.high_level.metadata.IRODSMetadata;
import org.irods.irods4j.high_level.vfs.IRODSFilesystem;
import org.irods.irods4j.low_level.api.GenQuery1AggregationFunctions;
import org.irods.irods4j.low_level.api.GenQuery1Columns;
import org.irods.irods4j.low_level.api.IRODSApi;

/**
 * This class search for isa.yaml locations within iRODS
 */
public class Data {
    

    /**
     * Search for metadata.ttl files below irods_investigation_directory
     * @param metadataFiles list with found files
     * @param credentials for iRODS
     */
    public static void getMetadataFiles(Credentials credentials, List<File> metadataFiles, Grid<File> grid, TextArea logArea) throws Exception {
        // The iRODS branch needs successful credentials. Otherwise the local scan runs only on
        // localhost with the organise menu enabled, and if neither holds the list is left
        // unchanged.
        if (credentials != null && credentials.isSuccess()) {

            // The configured directory template gets {ZONE} replaced by the zone name. A null
            // result means no directory is configured, so the zone's home collection is used: zone
            // "tempZone" gives "/tempZone/home/".
            String filePath = credentials.getParams().getIrods_investigation_directory(Map.of("{ZONE}", credentials.getZone()));
            if (filePath == null) {
                filePath = "/" + credentials.getZone() + "/home/";
                logger.debug("No investigation directory set in config, using default: {}", filePath);
            }
            IRODSApi.RcComm comm = credentials.getRcComm();

            // Check whether the provided file path exists
            String searchBase = filePath;
            // A missing directory is only reported in the log area, and the search below still
            // runs.
            if (!IRODSFilesystem.exists(comm, filePath)) {
                // getUI is empty when the text area is not attached, and then the message is
                // dropped. ui.access queues the change under the session lock.
                logArea.getUI().ifPresent(ui -> ui.access(() ->
                        logArea.setValue(logArea.getValue() + "Investigation directory does not exist: " + searchBase + System.lineSeparator())));
            }

            logArea.getUI().ifPresent(ui -> ui.access(() ->
                    logArea.setValue(logArea.getValue() + "Searching for metadata files under " + searchBase + System.lineSeparator())));

            // The column order here sets the row indices read in the callback: 0 collection, 1
            // data name, 2 size, 3 modify time.
            IRODSQuery.GenQuery1QueryArgs args = new IRODSQuery.GenQuery1QueryArgs();
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_NAME);
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_NAME);
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_SIZE);
            args.addColumnToSelectClause(GenQuery1Columns.COL_D_MODIFY_TIME);
            // With filePath "/tempZone/home/" this builds "like '/tempZone/home//%/metadata'",
            // which the next line turns into "like '/tempZone/home/%/metadata'". The % can span
            // several levels, so depth is checked again in the callback.
            String condition = "like '" + filePath + "/%/metadata'";
            condition = condition.replaceAll("//+", "/"); //Fix multiple slashes
            logger.debug("Condition: {}", condition);
            args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, condition);
            args.addConditionToWhereClause(GenQuery1Columns.COL_DATA_NAME, "like '%.ttl'");
            args.setMaxRowsPerPage(999999);

            // Returning true from the callback asks for the next row, so every matching row is
            // visited.
            IRODSQuery.executeGenQuery1(comm, args, row -> {
                String collectionName = row.get(0);
                // Calculate the depth after the filePath for the found collection
                String remainder = collectionName.substring(searchBase.replaceAll("/+$", "").length());
                if (!remainder.matches("/[^/]+/metadata")) return true; // skip if not a direct child

                String path = row.get(0) + "/" + row.get(1);
                File file = new File();
                file.setPath(path);
                file.setSize(Long.parseLong(row.get(2)));
                // The modify time is stored as the raw string the catalog returns.
                file.setModificationDate(row.get(3));
                metadataFiles.add(file);

                if (grid != null) {
                    // The grid gets a copy, so rows appended while the UI update is still queued
                    // do not change the list it shows.
                    List<File> snapshot = new ArrayList<>(metadataFiles);
                    grid.getUI().ifPresent(ui -> ui.access(() ->
                            grid.setItems(snapshot)));
                }
                return true;
            });

            logger.debug("Found {} metadata files", metadataFiles.size());
            logArea.getUI().ifPresent(ui -> ui.access(() ->
                    logArea.setValue(logArea.getValue() + "Found in total " + metadataFiles.size() + " metadata files"+ System.lineSeparator())));

        } else if (Application.localhost && Application.config.getMenus().isOrganise()) {
            // In local mode each subfolder of <storage>/isa/ is taken as an investigation. A
            // missing isa folder gives null from listFiles, which becomes an empty array.
            java.io.File isa = new java.io.File(Application.commandOptions.storage + "/isa/");
            for (java.io.File investigationFolder : Optional.ofNullable(isa.listFiles()).orElse(new java.io.File[0])) {
                if (investigationFolder.isDirectory()) {
                    String search = investigationFolder.getAbsolutePath() + "/metadata";
                    logger.debug("Searching for {}", search);
                    logArea.getUI().ifPresent(ui -> ui.access(() ->
                            logArea.setValue(logArea.getValue() + "Searching for " + search + System.lineSeparator())));
                    java.io.File metaDir = new java.io.File(search);
                    if (metaDir.exists()) {
                        // Only the files directly inside each metadata folder are checked, with no
                        // recursion.
                        for (java.io.File metadataFile : metaDir.listFiles()) {
                            // Check if the file is a file and not a directory
                            if (metadataFile.isFile() && metadataFile.getName().endsWith(".ttl")) {
                                logger.debug("Found {}", metadataFile.getAbsolutePath());
                                logArea.getUI().ifPresent(ui -> ui.access(() ->
                                        logArea.setValue(logArea.getValue() + "Found " + metadataFile.getAbsolutePath() + System.lineSeparator())));
                                File file = new File();
                                file.setPath(metadataFile.getAbsolutePath());
                                file.setSize(metadataFile.length());
                                // lastModified is in milliseconds. Dividing by 1000 stores whole
                                // seconds, so 5500 ms becomes "5".
                                file.setModificationDate(String.valueOf(metadataFile.lastModified() / 1000));
                                metadataFiles.add(file);
                                if (grid != null) {
                                    List<File> snapshot = new ArrayList<>(metadataFiles);
                                    grid.getUI().ifPresent(ui -> ui.access(() ->
                                            grid.setItems(snapshot)));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Search for isa files and count their workflow states per study
     * @return list of processes
     */
    public static ArrayList<nl.pelritro.backend.data.objects.Process> getIS(Credentials credentials) {
        // Any exception, including one from a single bad row, is logged and an empty list is
        // returned.
        try {
            IRODSApi.RcComm comm = credentials.getRcComm();
            String irods_investigation_directory = credentials.getParams().getIrods_investigation_directory(Map.of("{ZONE}", credentials.getZone()));
            if (irods_investigation_directory == null) irods_investigation_directory = "/" + credentials.getZone() + "/home/";

            // The query returns one row per metadata triple on .yaml data objects under the
            // directory. The attribute value is read as the workflow name and the unit as its
            // status.
            String query = "select COLL_NAME, META_DATA_ATTR_VALUE, META_DATA_ATTR_UNITS " +
                    "where COLL_NAME like '" + irods_investigation_directory + "%' and DATA_NAME like '%.yaml'";
            List<List<String>> result = IRODSQuery.executeGenQuery2(comm, query);

            HashMap<String, nl.pelritro.backend.data.objects.Process> processHashMap = new HashMap<>();

            for (List<String> row : result) {
                String workflow = row.get(1);
                String unit = row.get(2);

                String zone;
                String investigation;
                String study;

                // The path is split into components by walking up its parents.
                // "/tempZone/home/inv1/study1/run" gives [tempZone, home, inv1, study1, run], so
                // index 0 is the zone, 2 the investigation and 3 the study. A collection with
                // fewer than four levels throws, and the catch turns that into an empty result.
                java.io.File folder = new java.io.File(row.get(0));
                ArrayList<String> folders = new ArrayList<>();
                while (folder.getParentFile() != null) {
                    folders.add(0, folder.getName());
                    folder = folder.getParentFile();
                }
                zone = folders.get(0);
                investigation = folders.get(2);
                study = folders.get(3);
                // The path is rebuilt from the configured directory, so the default
                // "/tempZone/home/" yields "/tempZone/home//inv1/study1".
                String path = irods_investigation_directory + "/" + investigation + "/" + study;

                nl.pelritro.backend.data.objects.Process process;

                // The key is the study path plus the workflow, so each study gets one Process per
                // workflow, and every row raises one of its counters.
                String id = path + " " + workflow;
                if (processHashMap.containsKey(id)) {
                    process = processHashMap.get(id);
                } else {
                    process = new nl.pelritro.backend.data.objects.Process();
                    process.setInvestigationIdentifier(investigation);
                    process.setStudyIdentifier(study);
                    process.setPath(path);
                    process.setWorkflow(workflow);
                    processHashMap.put(id, process);
                }

                // Units are compared exactly, so case or spelling differences fall into the
                // default branch and are not counted.
                switch (unit) {
                    case "waiting" -> process.setWaiting(process.getWaiting() + 1);
                    case "running" -> process.setRunning(process.getRunning() + 1);
                    case "finished" -> process.setFinished(process.getFinished() + 1);
                    case "failed" -> {
                        logger.error("{} {} {}", process.getPath(), workflow, unit);
                        process.setFailed(process.getFailed() + 1);
                    }
                    case "queue" -> process.setQueue(process.getQueue() + 1);
                    default -> logger.error("Status unknown: {}", unit);
                }
            }
            // HashMap values come back in no set order.
            return new ArrayList<>(processHashMap.values());
        } catch (Exception e) {
            logger.error("Exception in getIS", e);
        }
        return new ArrayList<>();
    }

    /**
     * Calculate disk usage for a project
     * @param credentials
     * @param path to identify the group
     * @return disk usage
     */
    public static ArrayList<DiskUsage> getDiskUsage(Credentials credentials, java.io.File path) throws Exception {

        logger.debug("Obtaining usage for {}", path);

        IRODSApi.RcComm comm = credentials.getRcComm();
        IRODSQuery.GenQuery1QueryArgs args = new IRODSQuery.GenQuery1QueryArgs();
        // Sizes are summed with SUM next to the resource name, so the catalog returns one total
        // per resource.
        args.addColumnToSelectClause(GenQuery1Columns.COL_D_RESC_NAME);
        args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_SIZE, GenQuery1AggregationFunctions.SELECT_SUM);
        args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, "like '" + path.getAbsolutePath() + "%'");
        args.setMaxRowsPerPage(999999);

        ArrayList<DiskUsage> diskUsages = new ArrayList<>();

        IRODSQuery.executeGenQuery1(comm, args, row -> {
            String resource = row.get(0);
            String size = row.get(1);
            // The summed size is trimmed before parsing, so surrounding spaces do not cause a
            // NumberFormatException.
            size = size.trim();
            DiskUsage diskUsage = new DiskUsage();
            // The group label is the last component of the path.
            diskUsage.setGroup(path.getName());
            diskUsage.setResource(resource);
            diskUsage.setStorageSize(Long.parseLong(size));
            diskUsages.add(diskUsage);
            return true;
        });

        return diskUsages;
    }

    /**
     * Passes override as false, so an existing remote file whose checksum matches the local one is
     * left in place.
     */
    public static void uploadIrodsFile(Credentials credentials, java.io.File localFile, java.io.File remoteFile) throws Exception {
        uploadIrodsFile(credentials, localFile, remoteFile, false);
    }

    /**
     * Upload a file
     */
    public static void uploadIrodsFile(Credentials credentials, java.io.File localFile, java.io.File remoteFile, Boolean override) throws Exception {
        IRODSApi.RcComm comm = credentials.getRcComm();
        String remotePath = remoteFile.getAbsolutePath();

        // Check whether the file already exists on iRODS
        if (IRODSFilesystem.exists(comm, remotePath)) {
            // With override set, the remote file is removed without comparing checksums.
            if (override) {
                logger.info("Remove remote file location {}", remoteFile);
                IRODSFilesystem.remove(comm, remotePath);
            } else {
                // Compare checksum of remote file with local file
                String remoteChecksum = null;
                try {
                    // If the checksum cannot be read, it stays null and is treated like a missing
                    // checksum, so the remote file is replaced.
                    remoteChecksum = IRODSFilesystem.dataObjectChecksum(comm, remotePath);
                } catch (Exception e) {
                    logger.debug("Could not get remote checksum for {}: {}", remotePath, e.getMessage());
                }

                if (remoteChecksum != null && !remoteChecksum.isEmpty()) {
                    // The local SHA-256 is computed in 8 KiB chunks and Base64-encoded to match
                    // the iRODS "sha2:" checksum form. A remote checksum made with another
                    // algorithm never matches, so that file is replaced.
                    java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
                    try (java.io.FileInputStream fis = new java.io.FileInputStream(localFile)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = fis.read(buf)) != -1) {
                            digest.update(buf, 0, n);
                        }
                    }
                    String localBase64 = java.util.Base64.getEncoder().encodeToString(digest.digest());

                    if (remoteChecksum.equals("sha2:" + localBase64)) {
                        logger.info("Same checksum, not going to overwrite {}", localFile.getName());
                        return;
                    } else {
                        logger.info("Remove remote file location {} (checksum mismatch)", remotePath);
                        IRODSFilesystem.remove(comm, remotePath);
                    }
                } else {
                    logger.info("No remote checksum available, overwriting {}", remotePath);
                    IRODSFilesystem.remove(comm, remotePath);
                }
            }
        }

        // Create remote collection if it doesn't exist
        String remoteParent = remoteFile.getParentFile().getAbsolutePath();
        if (!IRODSFilesystem.exists(comm, remoteParent)) {
            logger.info("Creating directory: {}", remoteParent);
            IRODSFilesystem.createCollections(comm, remoteParent);
        }

        // Upload the file
        logger.info("Uploading {} to {}", localFile, remoteFile);
        // try-with-resources closes the iRODS stream before the local one, and closes both on
        // failure.
        try (java.io.FileInputStream fis = new java.io.FileInputStream(localFile);
             IRODSDataObjectOutputStream out = new IRODSDataObjectOutputStream(comm, remotePath, false, false)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = fis.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }


    /**
     * Shared by every method in the class, and public so other code can log under this class name.
     */
    public static final Logger logger = LogManager.getLogger(Data.class);

    public static void downloadFile(Credentials credentials, String inputFile, String outputFile) throws IOException {

        // Returns quietly when the source is missing or is a collection. A local file of equal
        // byte size is kept without comparing its content.
        logger.debug("Checking {} for download", inputFile);
        IRODSApi.RcComm comm = credentials.getRcComm();

        try {
            if (!IRODSFilesystem.exists(comm, inputFile)) {
                logger.error("File {} does not exist", inputFile);
                return;
            }
            if (IRODSFilesystem.isCollection(comm, inputFile)) {
                logger.error("File {} is a directory", inputFile);
                return;
            }

            // Check local file
            java.io.File localFile = new java.io.File(outputFile);
            if (localFile.exists()) {
                try {
                    long localSize = java.nio.file.Files.size(localFile.toPath());
                    long irodsSize = IRODSFilesystem.dataObjectSize(comm, inputFile);
                    if (localSize == irodsSize) {
                        logger.debug("File size the same...");
                        return;
                    }
                } catch (Exception sizeEx) {
                    // If the size lookup fails, the code falls through and the local copy is
                    // deleted and downloaded again.
                    logger.warn("Could not get iRODS size for {}: {}", inputFile, sizeEx.getMessage());
                }
                // Delete local file
                while (localFile.exists()) {
                    logger.debug("Deleting {}", localFile);
                    if (localFile.delete()) {
                        break;
                    } else {
                        logger.error("Failed to delete {}, please remove manually", localFile);
                        return;
                    }
                }
            }

            logger.debug("Downloading {}", inputFile);

            // Create parent directories if needed
            new java.io.File(outputFile).getParentFile().mkdirs();

            // Download the file via IRODSDataObjectInputStream
            try (IRODSDataObjectInputStream in = new IRODSDataObjectInputStream(comm, inputFile);
                 java.io.FileOutputStream fos = new java.io.FileOutputStream(outputFile)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    fos.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Download failed for " + inputFile, e);
        }
    }

    /**
     * Get the size of the trash folder
     * @param credentials the credentials
     * @return the size of the trash folder
     */
    public static long getTrashInfo(Credentials credentials) throws Exception {
        // The trash size is the summed size of data objects whose collection name starts with
        // "/<zone>/trash".
        return getFolderSize("/" + credentials.getZone() + "/trash", credentials);
    }

    private static long getFolderSize(String trashPath, Credentials credentials) throws Exception {
        logger.debug("Checking {}", trashPath);
        IRODSApi.RcComm comm = credentials.getRcComm();

        IRODSQuery.GenQuery1QueryArgs args = new IRODSQuery.GenQuery1QueryArgs();
        args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_SIZE,
                GenQuery1AggregationFunctions.SELECT_SUM);
        args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME,
                "like '" + trashPath + "%'");
        // A pure aggregate gives one row, and the callback returns false to stop after it. If no
        // objects match, the value is empty and the result stays 0.
        args.setMaxRowsPerPage(1);

        // A one-element array lets the lambda write the result, because a captured local must be
        // effectively final.
        long[] result = {0};
        IRODSQuery.executeGenQuery1(comm, args, row -> {
            String val = row.get(0).trim();
            if (!val.isEmpty()) {
                result[0] = Long.parseLong(val);
            }
            return false;
        });
        return result[0];
    }

    /**
     * Delete a file
     * @param filePath the file path
     */
    public static void deleteFile(String filePath, Credentials credentials) throws Exception {
        IRODSApi.RcComm comm = credentials.getRcComm();
        IRODSFilesystem.remove(comm, filePath);
    }

    /**
     * Get a list of all data files larger than the given size threshold.
     * @param credentials iRODS credentials
     * @param megabytes the size threshold in MB
     * @return list of File objects
     */
    public static ArrayList<File> getFilesBySize(Credentials credentials, String megabytes) {
        try {
            IRODSApi.RcComm comm = credentials.getRcComm();
            // The threshold is in binary megabytes: "5" gives 5 * 1024 * 1024 = 5242880 bytes.
            // Text that is not a number throws here, and the catch returns an empty list.
            long limit = Long.parseLong(megabytes) * 1024 * 1024;

            // Query 1: files with own/modify object access
            String query = "select COLL_NAME, DATA_NAME, DATA_SIZE, DATA_MODIFY_TIME, DATA_RESC_NAME " +
                    "where DATA_SIZE >= " + limit + " and DATA_ACCESS_NAME in ('own', 'modify object')";
            List<List<String>> data = IRODSQuery.executeGenQuery2(comm, query);

            HashMap<String, File> files = new HashMap<>();
            for (List<String> sample : data) {
                File file = new File();
                String path = sample.get(0) + "/" + sample.get(1);
                file.setPath(path);
                file.setSize(Long.parseLong(sample.get(2)));
                file.setModificationDate(sample.get(3));
                file.setStorage(sample.get(4));
                files.put(path, file);
            }

            // Query 2: RESOURCE metadata
            String query2 = "select COLL_NAME, DATA_NAME, DATA_SIZE, META_DATA_ATTR_VALUE " +
                    "where DATA_SIZE >= " + limit + " and META_DATA_ATTR_NAME = 'RESOURCE'";
            List<List<String>> data2 = IRODSQuery.executeGenQuery2(comm, query2);

            for (List<String> sample : data2) {
                String path = sample.get(0) + "/" + sample.get(1);
                File file = files.get(path);
                if (file != null) {
                    file.setResource(sample.get(3));
                }
            }

            return new ArrayList<>(files.values());
        } catch (Exception e) {
            // Errors are printed only in debug mode, and the caller gets an empty list either way.
            if (Application.debug) e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Reads up to four bytes and compares them with the ZIP local-header signature "PK\3\4". The
     * stream stays advanced past those bytes, and the bytes are returned only on a match so the
     * caller can reuse them. Otherwise, including at end of stream, it returns null.
     */
    public static byte[] checkZip(InputStream inputStream) throws IOException {
        byte[] magicNumber = new byte[4];
        int numberOfBytesRead = inputStream.read(magicNumber);
        if (numberOfBytesRead > -1) {
            if (magicNumber[0] == (byte) 0x50 && magicNumber[1] == (byte) 0x4B &&
                    magicNumber[2] == (byte) 0x03 && magicNumber[3] == (byte) 0x04) {
                logger.warn("File is a zip file (or a folder)");
                return magicNumber;
            }
        }
        return null;
    }

    /**
     * Add metadata to an iRODS collection
     */
    public static void addMetadataCollection(Credentials credentials, String name, String value, String unit, String collection) throws MalformedURLException {
        try {
            // Only the path part of the URL is used, so a URL whose path is "/tempZone/home/inv1"
            // targets that collection.
            collection = new URL(collection).getPath();

            IRODSApi.RcComm comm = credentials.getRcComm();
            // A null or empty unit is sent as no unit rather than as an empty unit.
            Optional<String> unitOpt = (unit != null && !unit.isEmpty()) ? Optional.of(unit) : Optional.empty();

            try {
                // Removing the same triple first stops the add from failing on a duplicate. An
                // error here, such as the triple not existing yet, is ignored.
                IRODSMetadata.removeMetadataFromCollection(comm, collection, name, value, unitOpt);
            } catch (Exception e) {}

            IRODSMetadata.addMetadataToCollection(comm, collection, name, value, unitOpt);
        } catch (MalformedURLException e) {
            throw e;
        } catch (Exception e) {
            logger.error("Failed to add metadata to {}", collection);
            throw new RuntimeException(e);
        }
    }

    public static HashMap<String, ArrayList<java.io.File>> SearchFile(Credentials credentials, String identifier, String root) throws Exception {
        // Keys are file names, and each list holds every location where that name was found.
        HashMap<String, ArrayList<java.io.File>> files = new HashMap<>();

        if (credentials != null && credentials.isSuccess()) {
            IRODSApi.RcComm comm = credentials.getRcComm();

            // Setup query
            IRODSQuery.GenQuery1QueryArgs args = new IRODSQuery.GenQuery1QueryArgs();
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_NAME);
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_NAME);
            args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, "like '" + root + "%'");
            // The identifier is used as a LIKE pattern, so % acts as a wildcard and a plain name
            // must match exactly.
            args.addConditionToWhereClause(GenQuery1Columns.COL_DATA_NAME, "like '" + identifier + "'");
            args.setMaxRowsPerPage(999999);

            IRODSQuery.executeGenQuery1(comm, args, row -> {
                // Root "/z/home/inv" also matches "/z/home/inv2" in the query. Adding the slash
                // makes "/z/home/inv2/" fail the startsWith test against "/z/home/inv/".
                if (!(row.get(0) + "/").startsWith(root.replaceAll("/+$", "") + "/")) return true; // skip sibling collections that only start like root
                String fileName = row.get(1);
                if (!files.containsKey(fileName)) {
                    files.put(fileName, new ArrayList<>());
                }
                files.get(fileName).add(new java.io.File(row.get(0) + "/" + fileName));
                return true;
            });

            logger.info("{} files found", files.size());

        } else if (Application.localhost && Application.config.getMenus().isOrganise()) {
            java.io.File rootFolder = new java.io.File(root);

            if (!rootFolder.exists() || !rootFolder.isDirectory()) {
                logger.error("Root folder does not exist or is not a directory: {}", rootFolder.getAbsolutePath());
                return files; // return empty map
            }

            // % becomes .* for the regex, so "%.ttl" becomes ".*.ttl", where the dot matches any
            // character. matches then needs the whole file name to fit the pattern.
            String pattern = identifier.replace("%", ".*");

            // Use Apache Commons IO to iterate all files recursively
            for (java.io.File file : org.apache.commons.io.FileUtils.listFiles(rootFolder, org.apache.commons.io.filefilter.TrueFileFilter.INSTANCE, org.apache.commons.io.filefilter.TrueFileFilter.INSTANCE)) {
                if (file.getName().matches(pattern)) {
                    logger.debug("Found file: {}", file.getAbsolutePath());
                    if (!files.containsKey(file.getName())) {
                        files.put(file.getName(), new ArrayList<>());
                    }
                    files.get(file.getName()).add(file);
                }
            }

            if (files.isEmpty()) {
                logger.warn("No files found matching identifier: {}", identifier);
            }
        } else {
            logger.error("Credentials are not valid or localhost is not enabled");
        }
        return files;
    }

    /**
     * This overload always replaces an existing object and does not create a missing parent
     * collection. It reads the stream to its end but does not close it, so the caller keeps
     * ownership.
     */
    public static void uploadIrodsFile(Credentials credentials, InputStream content, String remotePath, String name, String type) throws IOException {
        IRODSApi.RcComm comm = credentials.getRcComm();

        try {
            if (IRODSFilesystem.exists(comm, remotePath)) {
                logger.warn("File exists, removing {}", remotePath);
                IRODSFilesystem.remove(comm, remotePath);
            }
        } catch (Exception e) {
            throw new IOException("Failed to check/remove existing file at " + remotePath, e);
        }

        try (IRODSDataObjectOutputStream out = new IRODSDataObjectOutputStream(comm, remotePath, false, false)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            long totalBytes = 0;
            while ((bytesRead = content.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
                // Progress is logged when the running total is an exact multiple of 1024000. With
                // full 1024-byte reads that is every 1000 reads, but short reads can shift the
                // total off those multiples and skip messages.
                if (totalBytes % 1024000 == 0) {
                    logger.info("Uploaded {} bytes", totalBytes);
                }
            }
        } catch (Exception e) {
            throw new IOException("Failed to upload to " + remotePath, e);
        }

        logger.debug("Finished writing to iRODS: {}", remotePath);
    }

}
