package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Each CloudFile entry is kept in the shape it arrives in.
 */
public class CloudFiles {
    ArrayList<Object> cloudFile;

    @JsonProperty("CloudFile")
    public ArrayList<Object> getCloudFile() {
        return cloudFile;
    }

    public void setCloudFile(ArrayList<Object> cloudFile) {
        this.cloudFile = cloudFile;
    }
}
