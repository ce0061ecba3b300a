package nl.pelritro.backend.irods;

/**
 * Callback for file transfer progress updates.
 */
public interface ProgressListener {
    void update(long bytesTransferred);
}
