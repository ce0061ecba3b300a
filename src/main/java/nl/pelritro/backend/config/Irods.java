/*
 * Connection defaults for the iRODS login. LoginView copies them into its form first, and values
 * from irods_credentials.json then replace them when that file exists.
 */
package nl.pelritro.backend.config;

/**
 * Login defaults for the iRODS server.
 */
public class Irods {
	private String host;
	/**
	 * Stays 1247 when the configuration gives no port.
	 */
	private int port = 1247;
	private String zone;
	/**
	 * Null unless configured. LoginView offers CS_NEG_REFUSE, CS_NEG_DONT_CARE and CS_NEG_REQUIRE
	 * for this value, and STANDARD or PAM for the scheme below.
	 */
	private String sslNegotiationPolicy;
	private String authenticationScheme;

	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getZone() { return zone; }
	public void setZone(String zone) { this.zone = zone; }
	public String getSslNegotiationPolicy() { return sslNegotiationPolicy; }
	public void setSslNegotiationPolicy(String sslNegotiationPolicy) { this.sslNegotiationPolicy = sslNegotiationPolicy; }
	public String getAuthenticationScheme() { return authenticationScheme; }
	public void setAuthenticationScheme(String authenticationScheme) { this.authenticationScheme = authenticationScheme; }
}
