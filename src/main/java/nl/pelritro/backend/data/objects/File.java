package nl.pelritro.backend.data.objects;

import java.io.Serializable;

/**
 * A data object found in iRODS (or locally) with its size, date and storage
 */
public class File implements Serializable {
    private String path;
    private long size;
    private String modificationDate;
    // Resource the data object lies on
    private String storage;
    // Value of the RESOURCE AVU (the storage tag asked for)
    private String resource;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public double getSizeGB() {
        return Math.round(size / (1024.0 * 1024 * 1024) * 100) / 100.0;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
