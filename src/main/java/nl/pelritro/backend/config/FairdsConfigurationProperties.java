/*
 * Spring Boot binds each property under the prefix fairds to the setter of the same name. Any
 * property that is not given keeps the starting value written here.
 */
package nl.pelritro.backend.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings under the prefix "fairds" (application.properties or --fairds.x=y).
 */
@ConfigurationProperties(prefix = "fairds")
public class FairdsConfigurationProperties {
	/**
	 * A relative path, so it resolves against the working folder of the process.
	 */
	private String storage = "./fairds_storage";
	/**
	 * Null unless it is set. There is no fallback value here.
	 */
	private String metadata;
	private int port = 8083;
	/**
	 * Both flags are false unless they are set, because Java booleans start as false.
	 */
	private boolean debug;
	private boolean metadataCheck;
	/**
	 * The base address of the ENA service. It can be replaced with --fairds.ena on the command
	 * line.
	 */
	private String ena = "https://www.ebi.ac.uk";

	public String getStorage() { return storage; }
	public void setStorage(String storage) { this.storage = storage; }
	public String getMetadata() { return metadata; }
	public void setMetadata(String metadata) { this.metadata = metadata; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public boolean isDebug() { return debug; }
	public void setDebug(boolean debug) { this.debug = debug; }
	public boolean isMetadataCheck() { return metadataCheck; }
	public void setMetadataCheck(boolean metadataCheck) { this.metadataCheck = metadataCheck; }
	public String getEna() { return ena; }
	public void setEna(String ena) { this.ena = ena; }
}
