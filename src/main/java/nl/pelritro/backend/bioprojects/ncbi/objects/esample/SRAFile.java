/*
 * Jackson binding for one file of a run: text fields for location, naming, checksum and date, plus
 * size and Alternatives kept untyped. All keys are lowercase except Alternatives, and every value
 * is stored as given with no parsing or checks.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One file of a run. size is untyped, like the sizes in RUN.
 */
public class SRAFile {
    String cluster;
    String filename;
    String url;
    /**
     * Object lets size arrive as a JSON number or a string; a caller must check which type it got
     * before doing arithmetic.
     */
    Object size;
    /**
     * The date stays text; nothing here parses or validates it.
     */
    String date;
    String md5;
    String semantic_name;
    String supertype;
    String sratoolkit;
    /**
     * Alternatives keeps whatever shape arrives, e.g. a single object or an array, as plain Java
     * maps and lists.
     */
    Object alternatives;

    @JsonProperty("cluster")
    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    @JsonProperty("filename")
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("size")
    public Object getSize() {
        return size;
    }

    public void setSize(Object size) {
        this.size = size;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JsonProperty("semantic_name")
    public String getSemantic_name() {
        return semantic_name;
    }

    public void setSemantic_name(String semantic_name) {
        this.semantic_name = semantic_name;
    }

    @JsonProperty("supertype")
    public String getSupertype() {
        return supertype;
    }

    public void setSupertype(String supertype) {
        this.supertype = supertype;
    }

    @JsonProperty("sratoolkit")
    public String getSratoolkit() {
        return sratoolkit;
    }

    public void setSratoolkit(String sratoolkit) {
        this.sratoolkit = sratoolkit;
    }

    /**
     * This key is capitalised, unlike every other key of this class.
     */
    @JsonProperty("Alternatives")
    public Object getAlternatives() {
        return alternatives;
    }

    public void setAlternatives(Object alternatives) {
        this.alternatives = alternatives;
    }
}
