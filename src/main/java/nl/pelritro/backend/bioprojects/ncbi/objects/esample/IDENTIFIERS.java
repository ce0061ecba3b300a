/*
 * Collects the identifiers of a record: primary and submitter IDs, secondary and external ID
 * lists, and a UUID, each under its upper-case JSON key.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class IDENTIFIERS {

    /**
     * PRIMARY_ID and SUBMITTER_ID are typed Object, so Jackson keeps whatever JSON shape arrives,
     * such as a string or a map, and readers must check the runtime type.
     */
    Object pRIMARY_ID;

    @JsonProperty("PRIMARY_ID")
    public Object getPRIMARY_ID() {
        return pRIMARY_ID;
    }

    public void setPRIMARY_ID(Object pRIMARY_ID) {
        this.pRIMARY_ID = pRIMARY_ID;
    }

    Object sUBMITTER_ID;

    @JsonProperty("SUBMITTER_ID")
    public Object getSUBMITTER_ID() {
        return sUBMITTER_ID;
    }

    public void setSUBMITTER_ID(Object sUBMITTER_ID) {
        this.sUBMITTER_ID = sUBMITTER_ID;
    }

    @JsonProperty("SECONDARY_ID")
    public ArrayList<String> getSECONDARY_ID() {
        return sECONDARY_ID;
    }

    public void setSECONDARY_ID(ArrayList<String> sECONDARY_ID) {
        this.sECONDARY_ID = sECONDARY_ID;
    }

    /**
     * Unlike EXTERNAL_ID, this list starts empty, so getSECONDARY_ID returns an empty list rather
     * than null when the key is absent, unless setSECONDARY_ID was given null.
     */
    ArrayList<String> sECONDARY_ID = new ArrayList<String>();

    ArrayList<EXTERNALID> eXTERNAL_ID;

    @JsonProperty("EXTERNAL_ID")
    public ArrayList<EXTERNALID> getEXTERNAL_ID() {
        return eXTERNAL_ID;
    }

    public void setEXTERNAL_ID(ArrayList<EXTERNALID> eXTERNAL_ID) {
        this.eXTERNAL_ID = eXTERNAL_ID;
    }

    String uUID;

    @JsonProperty("UUID")
    public String getUUID() {
        return uUID;
    }

    public void setUUID(String uUID) {
        this.uUID = uUID;
    }
}
