package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Database entry is kept in the shape it arrives in.
 */
public class Databases {
    Object database;

    @JsonProperty("Database")
    public Object getDatabase() {
        return database;
    }

    public void setDatabase(Object database) {
        this.database = database;
    }
}
