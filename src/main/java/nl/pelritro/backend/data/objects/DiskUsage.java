/*
 * Mutable holder for one group and resource pair and the size stored there, filled field by field
 * through setters.
 */
package nl.pelritro.backend.data.objects;

import java.io.Serializable;

/**
 * Bytes a group holds on one iRODS resource
 */
public class DiskUsage implements Serializable {
    private String group;
    private String resource;
    /**
     * The size is in bytes. A long avoids overflow once the total passes about 2 GiB.
     */
    private long storageSize;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }
}
