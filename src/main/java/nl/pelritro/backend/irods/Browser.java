package nl.pelritro.backend.irods;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

import nl.pelritro.backend.Generic;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.AVU;
import nl.pelritro.backend.data.objects.Item;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.irods.irods4j.high_level.catalog.IRODSQuery;
import org.irods.irods4j.high_level.metadata.IRODSMetadata;
import org.irods.irods4j.high_level.vfs.IRODSFilesystem;
import org.irods.irods4j.low_level.api.GenQuery1Columns;
import org.irods.irods4j.low_level.api.GenQuery1SortOptions;
import org.irods.irods4j.low_level.api.IRODSApi;

/**
 * Irods Browser class for retrieving metadata
 */
public class Browser {

    public static final Logger logger = LogManager.getLogger(Browser.class);

    /**
     * Retrieve data of an item and add AVUs to the given item
     * @param credentials irods credentials
     * @param item item with AVUs
     * @return the item with updated AVUs
     */
    public static Item getAVUs(Credentials credentials, Item item) {
        try {
            IRODSApi.RcComm conn = credentials.getRcComm();
            item.removeAllAvus();

            // Check if collection
            boolean isCollection = IRODSFilesystem.isCollection(conn, item.getPath());
            if (isCollection) {
                // Collection metadata
                String query = "select META_COLL_ATTR_NAME, META_COLL_ATTR_VALUE, META_COLL_ATTR_UNITS where COLL_NAME = '" + item.getPath() + "'";
                var rows = IRODSQuery.executeGenQuery2(conn, query);
                for (var row : rows) {
                    AVU avu = new AVU(row.get(0), row.get(1), row.size() > 2 ? row.get(2) : "");
                    logger.debug("AVU: {} {} {}", row.get(0), row.get(1), row.size() > 2 ? row.get(2) : "");
                    item.addAvus(avu);
                }
            } else {
                // Data object metadata
                File f = new File(item.getPath());

                var args = new IRODSQuery.GenQuery1QueryArgs();
                args.addColumnToSelectClause(GenQuery1Columns.COL_META_DATA_ATTR_NAME); // data object attribute name
                args.addColumnToSelectClause(GenQuery1Columns.COL_META_DATA_ATTR_VALUE); // data object attribute value
                args.addColumnToSelectClause(GenQuery1Columns.COL_META_DATA_ATTR_UNITS); // data object attribute units
                args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, "= '" + f.getParent() + "'"); // collection name
                args.addConditionToWhereClause(GenQuery1Columns.COL_DATA_NAME, "= '" + f.getName() + "'"); // data object name
                args.setMaxRowsPerPage(999999);

                IRODSQuery.executeGenQuery1(conn, args, row -> {
                    AVU avu = new AVU(row.get(0), row.get(1), row.size() > 2 ? row.get(2) : "");
                    logger.debug("AVU: {} {} {}", row.get(0), row.get(1), row.size() > 2 ? row.get(2) : "");
                    item.addAvus(avu);
                    return true;
                });
            }
            return item;
        } catch (Exception e) {
            logger.error("Error getting AVUs for item: {}", item.getPath(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Add iRODS AVU to an item
     * @param credentials irods credentials
     * @param item parent item of metadata
     * @param attribute field of attribute
     * @param value attribute value
     * @param unit attribute unit
     * @return item of with AVU
     * @throws Exception connections errors
     */
    public static Item addMetadata(Credentials credentials, Item item, String attribute, String value, String unit) throws Exception {
        IRODSApi.RcComm conn = credentials.getRcComm();

        Optional<String> unitOpt = (unit != null && !unit.isEmpty()) ? Optional.of(unit) : Optional.empty();

        // Check if collection
        if (IRODSFilesystem.isCollection(conn, item.getPath())) {
            IRODSMetadata.addMetadataToCollection(conn, item.getPath(), attribute, value, unitOpt);
        } else {
            IRODSMetadata.addMetadataToDataObject(conn, item.getPath(), attribute, value, unitOpt);
        }

        return getAVUs(credentials, item);
    }

    /**
     * Delete AVU metadata entry from item
     * @param credentials irods credentials
     * @param item item with metadata to be deleted
     * @param avu avu to be deleted
     * @return item without avu
     */
    public static Item deleteMetadata(Credentials credentials, Item item, AVU avu) {
        try {
            IRODSApi.RcComm conn = credentials.getRcComm();

            Optional<String> unitOpt = (avu.getUnit() != null && !avu.getUnit().isEmpty()) ? Optional.of(avu.getUnit()) : Optional.empty();

            // Check if collection
            if (IRODSFilesystem.isCollection(conn, item.getPath())) {
                IRODSMetadata.removeMetadataFromCollection(conn, item.getPath(), avu.getAttribute(), avu.getValue(), unitOpt);
            } else {
                IRODSMetadata.removeMetadataFromDataObject(conn, item.getPath(), avu.getAttribute(), avu.getValue(), unitOpt);
            }

            return getAVUs(credentials, item);
        } catch (Exception e) {
            logger.error("Error deleting metadata from item: {}", item.getPath(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Retrieve the files directly inside a collection
     * @param credentials irods credentials
     * @param irodsPath of object
     * @return a list items
     */
    public static ArrayList<Item> getFiles(Credentials credentials, String irodsPath) {
        logger.debug("Getting files from {}", irodsPath);
        ArrayList<Item> files = new ArrayList<>();
        try {
            IRODSApi.RcComm conn = credentials.getRcComm();
            var args = new IRODSQuery.GenQuery1QueryArgs();
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_NAME); // collection name
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_NAME, GenQuery1SortOptions.ORDER_BY); // data object name
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_SIZE); // data size
            args.addColumnToSelectClause(GenQuery1Columns.COL_D_MODIFY_TIME); // data modify time
            args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, "= '" + irodsPath + "'");
            args.setMaxRowsPerPage(999999);

            IRODSQuery.executeGenQuery1(conn, args, row -> {
                String path = row.get(0);
                String name = row.get(1);
                long size = Long.parseLong(row.get(2));
                long modified = Long.parseLong(row.get(3));

                Item item = new Item(name, modified, Generic.humanReadableByteCountBin(size), Item.Type.FILE, path + "/" + name);
                item.setTrash(true);
                item.setInfo(true);
                item.setDownload(true);
                files.add(item);
                return true;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        logger.debug("Found {} files", files.size());
        return files;
    }

    /**
     * Get files recursively from folder
     * @param credentials irods credentials
     * @param irodsPath collection to search from
     * @return Hashmap of filename to full path
     */
    public static HashMap<String, String> getFilesRecursively(Credentials credentials, String irodsPath) {
        logger.info("Getting files recursively from {}", irodsPath);
        HashMap<String, String> files = new HashMap<>();
        try {
            IRODSApi.RcComm conn = credentials.getRcComm();
            var args = new IRODSQuery.GenQuery1QueryArgs();
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_NAME); // collection name
            args.addColumnToSelectClause(GenQuery1Columns.COL_DATA_NAME); // data object name
            args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_NAME, "like '" + irodsPath + "%'");
            args.setMaxRowsPerPage(999999);

            IRODSQuery.executeGenQuery1(conn, args, row -> {
                String path = row.get(0);
                String name = row.get(1);
                if (!(path + "/").startsWith(irodsPath.replaceAll("/+$", "") + "/")) return true; // skip sibling collections that only start like irodsPath
                if (files.containsKey(name)) {
                    files.put("error", "duplicate files detected, identical filenames are not allowed to be in the fairds-data folder or any subfolder");
                } else {
                    files.put(name, path + "/" + name);
                }
                return true;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        logger.debug("Found {} files", files.size());
        return files;
    }

    /**
     * Retrieve folders of an item
     * @param credentials irods credentials
     * @param irodsPath of object irods to retrieve folders from
     * @return a list items
     */
    public static ArrayList<Item> getFolders(Credentials credentials, String irodsPath) {
        logger.debug("Getting folders from {}", irodsPath);
        ArrayList<Item> folders = new ArrayList<>();
        try {
            // Use IRODS4J RcComm
            IRODSApi.RcComm conn = credentials.getRcComm();
            var args = new IRODSQuery.GenQuery1QueryArgs();
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_NAME, GenQuery1SortOptions.ORDER_BY); // collection name
            args.addColumnToSelectClause(GenQuery1Columns.COL_COLL_MODIFY_TIME); // collection modify time
            args.addConditionToWhereClause(GenQuery1Columns.COL_COLL_PARENT_NAME, "= '" + irodsPath + "'"); // parent collection name
            args.setMaxRowsPerPage(999999);

            IRODSQuery.executeGenQuery1(conn, args, row -> {
                String path = row.get(0);
                long modified = Long.parseLong(row.get(1));

                Item item = new Item(new File(path).getName(), modified, null, Item.Type.FOLDER, path);
                item.setTrash(true);
                item.setInfo(true);
                item.setDownload(true);
                folders.add(item);
                return true;
            });
        } catch (Exception e) {
            logger.error("Failed to list folders at {}: {}", irodsPath, e.getMessage(), e);
            throw new RuntimeException("Failed to list folders at " + irodsPath + ": " + e.getMessage(), e);
        }

        logger.debug("Found {} folders", folders.size());
        return folders;
    }
}
