/*
 * Binds one sequencing run record with Jackson, one field per JSON key, with the key named in each
 * getter's annotation. Nested objects such as EXPERIMENT_REF, POOL, PROCESSING, RUN_ATTRIBUTES and
 * the file, statistic and database sections map to their own classes and stay null when absent,
 * while primitive flags and counters fall back to false or 0. Keys mix lower-case, upper-case and
 * mixed-case names such as CloudFiles and SRAFiles, and under Jackson's default case-sensitive
 * matching they must appear exactly so. No method reads another; each getter and setter touches
 * only its own field.
 */
package nl.pelritro.backend.bioprojects.ncbi.objects.esample;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class RUN {
    String accession;
    String alias;
    AlignInfo alignInfo;
    String assembly;
    String broker_name;
    String center_name;
    String cluster_name;
    /**
     * Typed Object, so Jackson stores whatever the JSON holds: a number such as 1024 arrives as an
     * Integer and a quoted "1024" as a String, and callers must check the type before using it as
     * a count.
     */
    Object size;
    /**
     * Kept as a raw String; no date parsing happens here, unlike run_date.
     */
    String published;
    Statistics statistics;
    SRAFiles sraFiles;
    String run_center;
    /**
     * Also Object, so 3000000000 arrives as a Long while 500 arrives as an Integer, and a string
     * form stays a String.
     */
    Object total_bases;
    /**
     * total_spots is a long, like the counters in RUNSET, so counts beyond the int range
     * still fit. A missing key yields 0.
     */
    long total_spots;
    /**
     * Primitive booleans here and below default to false when the key is missing, so an absent key
     * reads the same as an explicit false.
     */
    boolean unavailable;
    String xmlns;
    /**
     * Bound under the key xmlns:xsi, colon included, through the getter's annotation.
     */
    String xmlnsXsi;
    boolean filtered_data_available;
    boolean is_public;
    boolean load_done;
    /**
     * An int, unlike the boolean flags around it, so it can hold values other than 0 and 1; a
     * missing key leaves 0.
     */
    int static_data_available;
    String title;
    /**
     * A String, so the value is kept as given rather than turned into a boolean.
     */
    String has_taxanalysis;

    Bases bases;
    CloudFiles cloudFiles;
    Databases databases;
    EXPERIMENTREF experimentRef;
    IDENTIFIERS identifiers;
    POOL pool;
    PROCESSING processing;
    RUNATTRIBUTES runAttributes;
    /**
     * A java.util.Date; with Jackson's own defaults it accepts epoch milliseconds or an ISO-8601
     * style string and is written back as a millisecond number.
     */
    Date run_date;

    /**
     * The annotation on each getter names the property for both reading and writing, so the
     * matching setter binds the same key.
     */
    @JsonProperty("filtered_data_available")
    public boolean getFiltered_data_available() {
        return this.filtered_data_available;
    }

    public void setFiltered_data_available(boolean filtered_data_available) {
        this.filtered_data_available = filtered_data_available;
    }

    @JsonProperty("EXPERIMENT_REF")
    public EXPERIMENTREF getEXPERIMENT_REF() {
        return this.experimentRef;
    }

    public void setEXPERIMENT_REF(EXPERIMENTREF experimentRef) {
        this.experimentRef = experimentRef;
    }

    @JsonProperty("cluster_name")
    public String getCluster_name() {
        return this.cluster_name;
    }

    public void setCluster_name(String cluster_name) {
        this.cluster_name = cluster_name;
    }

    @JsonProperty("CloudFiles")
    public CloudFiles getCloudFiles() {
        return this.cloudFiles;
    }

    public void setCloudFiles(CloudFiles cloudFiles) {
        this.cloudFiles = cloudFiles;
    }

    @JsonProperty("static_data_available")
    public int getStatic_data_available() {
        return this.static_data_available;
    }

    public void setStatic_data_available(int static_data_available) {
        this.static_data_available = static_data_available;
    }

    @JsonProperty("SRAFiles")
    public SRAFiles getSRAFiles() {
        return this.sraFiles;
    }

    public void setSRAFiles(SRAFiles sraFiles) {
        this.sraFiles = sraFiles;
    }

    @JsonProperty("total_spots")
    public long getTotal_spots() {
        return this.total_spots;
    }

    public void setTotal_spots(long total_spots) {
        this.total_spots = total_spots;
    }

    /**
     * The key contains a colon, so only this annotation can map it to the field; bean naming alone
     * could never produce such a name.
     */
    @JsonProperty("xmlns:xsi")
    public String getXmlnsXsi() {
        return this.xmlnsXsi;
    }

    public void setXmlnsXsi(String xmlnsXsi) {
        this.xmlnsXsi = xmlnsXsi;
    }

    @JsonProperty("broker_name")
    public String getBroker_name() {
        return this.broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    @JsonProperty("IDENTIFIERS")
    public IDENTIFIERS getIDENTIFIERS() {
        return this.identifiers;
    }

    public void setIDENTIFIERS(IDENTIFIERS identifiers) {
        this.identifiers = identifiers;
    }

    @JsonProperty("PROCESSING")
    public PROCESSING getPROCESSING() {
        return this.processing;
    }

    public void setPROCESSING(PROCESSING processing) {
        this.processing = processing;
    }

    @JsonProperty("accession")
    public String getAccession() {
        return this.accession;
    }

    public void setAccession(String accession) {
        this.accession = accession;
    }

    @JsonProperty("published")
    public String getPublished() {
        return this.published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    @JsonProperty("Statistics")
    public Statistics getStatistics() {
        return this.statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    @JsonProperty("Bases")
    public Bases getBases() {
        return this.bases;
    }

    public void setBases(Bases bases) {
        this.bases = bases;
    }

    @JsonProperty("xmlns")
    public String getXmlns() {
        return this.xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    @JsonProperty("center_name")
    public String getCenter_name() {
        return this.center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    @JsonProperty("size")
    public Object getSize() {
        return this.size;
    }

    public void setSize(Object size) {
        this.size = size;
    }

    @JsonProperty("load_done")
    public boolean getLoad_done() {
        return this.load_done;
    }

    public void setLoad_done(boolean load_done) {
        this.load_done = load_done;
    }

    @JsonProperty("is_public")
    public boolean getIs_public() {
        return this.is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    @JsonProperty("alias")
    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @JsonProperty("total_bases")
    public Object getTotal_bases() {
        return this.total_bases;
    }

    public void setTotal_bases(Object total_bases) {
        this.total_bases = total_bases;
    }

    /**
     * getPool and setPool alone would bind the key pool, so the POOL annotation is what ties this
     * field to the upper-case key.
     */
    @JsonProperty("POOL")
    public POOL getPool() {
        return this.pool;
    }

    public void setPool(POOL pool) {
        this.pool = pool;
    }

    @JsonProperty("RUN_ATTRIBUTES")
    public RUNATTRIBUTES getRUN_ATTRIBUTES() {
        return this.runAttributes;
    }

    public void setRUN_ATTRIBUTES(RUNATTRIBUTES runAttributes) {
        this.runAttributes = runAttributes;
    }

    @JsonProperty("Databases")
    public Databases getDatabases() {
        return this.databases;
    }

    public void setDatabases(Databases databases) {
        this.databases = databases;
    }

    /**
     * Bound under the upper-case key TITLE, unlike the lower-case scalar keys around it.
     */
    @JsonProperty("TITLE")
    public String getTITLE() {
        return this.title;
    }

    public void setTITLE(String title) {
        this.title = title;
    }

    @JsonProperty("run_center")
    public String getRun_center() {
        return this.run_center;
    }

    @JsonProperty("has_taxanalysis")
    public String getHas_taxanalysis() {
        return this.has_taxanalysis;
    }

    public void setHas_taxanalysis(String has_taxanalysis) {
        this.has_taxanalysis = has_taxanalysis;
    }

    public void setRun_center(String run_center) {
        this.run_center = run_center;
    }

    @JsonProperty("run_date")
    public Date getRun_date() {
        return this.run_date;
    }

    public void setRun_date(Date run_date) {
        this.run_date = run_date;
    }

    @JsonProperty("unavailable")
    public boolean getUnavailable() {
        return this.unavailable;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /**
     * The mixed-case key AlignInfo must match exactly, as must CloudFiles, SRAFiles, Statistics,
     * Bases and Databases.
     */
    @JsonProperty("AlignInfo")
    public AlignInfo getAlignInfo() {
        return this.alignInfo;
    }

    public void setAlignInfo(AlignInfo alignInfo) {
        this.alignInfo = alignInfo;
    }

    @JsonProperty("assembly")
    public String getAssembly() {
        return this.assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
    }

}
