package nl.pelritro.backend.service;

import nl.pelritro.backend.metadata.MetadataParser;

import org.springframework.stereotype.Service;

/**
 * Loads the metadata definitions into the lookup maps of Application
 */
@Service
public class MetadataService {

    /**
     * @param metadataFile the definitions file to use, null for the file shipped with the program
     */
    public void load(String metadataFile) {
        MetadataParser.metadataFile = metadataFile;
        MetadataParser.createMetaDataHashMap();
    }
}
