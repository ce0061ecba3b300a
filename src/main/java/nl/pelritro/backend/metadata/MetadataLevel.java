package nl.pelritro.backend.metadata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The terms used on one level (investigation, study, ...), in the order of the definitions file
 */
public class MetadataLevel implements Serializable {

    private final ArrayList<Metadata> metadata = new ArrayList<>();

    public ArrayList<Metadata> getMetadata() {
        return metadata;
    }
}
