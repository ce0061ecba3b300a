package nl.pelritro.backend.irods;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.textfield.TextArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import nl.pelritro.backend.Generic;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Callback listener to track the status of data transfers,
 * showing progress and tracking success/error counts.
 */
public class StatusCallbackListener {

    // instance of log4j Logger class
    private static final Logger logger = LogManager.getLogger(StatusCallbackListener.class);

    private Optional<UI> ui;
    private TextArea message;
    private int successCount = 0;
    private int errorCount = 0;
    private long fileCounter = 0;
    private long totalTransferred = 0;
    // Running byte count of the file in transfer, already part of totalTransferred
    private long fileTransferred = 0;
    private String lastSourcePath = "";
    private String lastTargetPath = "";
    private final List<String> errorPaths = new ArrayList<>();

    public StatusCallbackListener(TextArea bulkLog, Optional<UI> ui) {
        this.message = bulkLog;
        this.ui = ui;
    }

    public StatusCallbackListener() {
    }

    /**
     * Called during file transfer progress updates.
     */
    public void onProgress(String sourcePath, String targetPath, long bytesTransferred, long totalBytes) {
        this.lastSourcePath = sourcePath;
        this.lastTargetPath = targetPath;
        this.totalTransferred += bytesTransferred - fileTransferred;
        this.fileTransferred = bytesTransferred;

        long mb = bytesTransferred / (1024 * 1024);
        String totalSizeFormat = totalBytes > 0 ? Generic.formatSize(totalBytes) : "unknown";
        String pct = totalBytes > 0 ? String.format("%.2f", (double) bytesTransferred / totalBytes * 100) + "%" : "?";
        String localMessage = "Transfer: file " + fileCounter
                + " || " + mb + "MB of " + totalSizeFormat + " " + pct
                + " || " + targetPath;

        if (message != null && ui != null) {
            ui.ifPresent(u -> u.access(() -> {
                message.setValue(localMessage);
            }));
        } else {
            logger.debug(localMessage);
        }
    }

    /**
     * Called when a file transfer completes successfully.
     */
    public void onFileComplete(String sourcePath, String targetPath) {
        this.fileCounter++;
        this.successCount++;
        this.fileTransferred = 0;
        this.lastSourcePath = sourcePath;
        this.lastTargetPath = targetPath;
    }

    /**
     * Called when a file transfer encounters an error.
     */
    public void onFileError(String targetPath, Exception e) {
        this.errorCount++;
        this.fileTransferred = 0;
        this.errorPaths.add(targetPath);
        logger.error("Transfer failed for {}: {}", targetPath, e.getMessage());
    }

    /**
     * @return the number of successful file transfers
     */
    public int getSuccessCallbackCount() {
        return successCount;
    }

    /**
     * @return the number of failed file transfers
     */
    public int getErrorCallbackCount() {
        return errorCount;
    }

    /**
     * @return list of paths that failed to upload
     */
    public List<String> getErrorPaths() {
        return errorPaths;
    }

    public String getLastSourcePath() {
        return lastSourcePath;
    }

    public String getLastTargetPath() {
        return lastTargetPath;
    }

    public long getTotalTransferred() {
        return totalTransferred;
    }
}
