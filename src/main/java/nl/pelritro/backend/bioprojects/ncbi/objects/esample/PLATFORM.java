/*
 * Groups instrument details by platform, with one field per platform, each of its own small type
 * under the upper-case JSON name. Parsing fills only the fields whose keys appear in the JSON and
 * leaves the rest null, so the platform in use is found by checking which getters return non-null.
 * Nothing stops more than one field being set. Several holders, such as ILLUMINA and LS454, carry
 * only an INSTRUMENT_MODEL string.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PLATFORM {

    /**
     * Each of the ten fields follows the same pattern, so adding a platform means a field, a
     * getter annotated with the exact JSON key, and a setter.
     */
    ILLUMINA iLLUMINA;

    @JsonProperty("ILLUMINA")
    public ILLUMINA getILLUMINA() {
        return iLLUMINA;
    }

    public void setILLUMINA(ILLUMINA iLLUMINA) {
        this.iLLUMINA = iLLUMINA;
    }

    LS454 lS454;

    @JsonProperty("LS454")
    public LS454 getLS454() {
        return lS454;
    }

    public void setLS454(LS454 lS454) {
        this.lS454 = lS454;
    }

    /**
     * The JSON key ABI_SOLID keeps the underscore that the class name ABISOLID drops; the same
     * holds for PACBIO_SMRT, ION_TORRENT, OXFORD_NANOPORE and COMPLETE_GENOMICS.
     */
    ABISOLID aBI_SOLID;

    @JsonProperty("ABI_SOLID")
    public ABISOLID getABI_SOLID() {
        return aBI_SOLID;
    }

    public void setABI_SOLID(ABISOLID aBI_SOLID) {
        this.aBI_SOLID = aBI_SOLID;
    }

    PACBIOSMRT pACBIO_SMRT;

    @JsonProperty("PACBIO_SMRT")
    public PACBIOSMRT getPACBIO_SMRT() {
        return pACBIO_SMRT;
    }

    public void setPACBIO_SMRT(PACBIOSMRT pACBIO_SMRT) {
        this.pACBIO_SMRT = pACBIO_SMRT;
    }

    IONTORRENT iON_TORRENT;

    @JsonProperty("ION_TORRENT")
    public IONTORRENT getION_TORRENT() {
        return iON_TORRENT;
    }

    public void setION_TORRENT(IONTORRENT iON_TORRENT) {
        this.iON_TORRENT = iON_TORRENT;
    }

    OXFORDNANOPORE oXFORD_NANOPORE;

    @JsonProperty("OXFORD_NANOPORE")
    public OXFORDNANOPORE getOXFORD_NANOPORE() {
        return oXFORD_NANOPORE;
    }

    public void setOXFORD_NANOPORE(OXFORDNANOPORE oXFORD_NANOPORE) {
        this.oXFORD_NANOPORE = oXFORD_NANOPORE;
    }

    BGISEQ bGISEQ;

    @JsonProperty("BGISEQ")
    public BGISEQ getBGISEQ() {
        return bGISEQ;
    }

    public void setBGISEQ(BGISEQ bGISEQ) {
        this.bGISEQ = bGISEQ;
    }

    COMPLETEGENOMICS cOMPLETE_GENOMICS;

    @JsonProperty("COMPLETE_GENOMICS")
    public COMPLETEGENOMICS getCOMPLETE_GENOMICS() {
        return cOMPLETE_GENOMICS;
    }

    public void setCOMPLETE_GENOMICS(COMPLETEGENOMICS cOMPLETE_GENOMICS) {
        this.cOMPLETE_GENOMICS = cOMPLETE_GENOMICS;
    }

    CAPILLARY cAPILLARY;

    @JsonProperty("CAPILLARY")
    public CAPILLARY getCAPILLARY() {
        return cAPILLARY;
    }

    public void setCAPILLARY(CAPILLARY cAPILLARY) {
        this.cAPILLARY = cAPILLARY;
    }

    HELICOS hELICOS;

    @JsonProperty("HELICOS")
    public HELICOS getHELICOS() {
        return hELICOS;
    }

    public void setHELICOS(HELICOS hELICOS) {
        this.hELICOS = hELICOS;
    }

}
