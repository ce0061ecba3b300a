/*
 * Holds only the INSTRUMENT_MODEL string of the ION_TORRENT entry under PLATFORM, and that string
 * stays null when the key is absent.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IONTORRENT {

    String iNSTRUMENT_MODEL;

    @JsonProperty("INSTRUMENT_MODEL")
    public String getINSTRUMENT_MODEL() {
        return iNSTRUMENT_MODEL;
    }

    public void setINSTRUMENT_MODEL(String iNSTRUMENT_MODEL) {
        this.iNSTRUMENT_MODEL = iNSTRUMENT_MODEL;
    }
}
