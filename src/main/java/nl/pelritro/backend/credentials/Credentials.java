/*
 * Holds one user's iRODS connection settings, opens and authenticates a connection on a worker
 * thread with a time limit, and records the outcome in the success and message fields instead of
 * throwing. Callers fill the fields through the setters or setUsingIrodsConnection, then call
 * authenticate; getRcComm only works after a call that left the connection open. reconnect repeats
 * authentication from the stored fields with a longer limit, and isBrokenConnection helps callers
 * decide when to call it. After a successful login, group membership sets the administrator flag,
 * and clear closes the connection and wipes the login fields.
 */
package nl.pelritro.backend.credentials;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nl.pelritro.backend.config.IrodsStorage;
import nl.pelritro.backend.config.Params;

import org.irods.irods4j.authentication.AuthPlugin;
import org.irods.irods4j.authentication.NativeAuthPlugin;
import org.irods.irods4j.authentication.PamPasswordAuthPlugin;
import org.irods.irods4j.high_level.administration.IRODSUsers;
import org.irods.irods4j.high_level.connection.IRODSConnection;
import org.irods.irods4j.high_level.connection.QualifiedUsername;
import org.irods.irods4j.low_level.api.IRODSApi;
import org.irods.irods4j.low_level.api.IRODSErrorCodes;
import org.irods.irods4j.low_level.api.IRODSException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Credentials {
	private static final Logger logger = LoggerFactory.getLogger(Credentials.class);
	private String username;
	private String password;
	private String host;
	/**
	 * -1 marks the port as unset, and authenticate treats it as a missing field.
	 */
	private int port = -1;
	private String zone;
	private String sslNegotiationPolicy;
	private String authenticationScheme;
	private boolean success = false;
	/**
	 * Only checkAdminStatus sets this to true, and only clear resets it.
	 */
	private boolean administrator = false;
	private String message;
	private IRODSConnection connection;
	/**
	 * Starts as a fresh Params and setParams ignores null, so getHomePath can normally rely on it.
	 */
	private Params params = new Params();
	private IrodsStorage irodsStorage;
	private String fileNameRestrictions;

	public Credentials() {
	}

	// --- Credential field accessors ---

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public void setPassword(String password) { this.password = password; }
	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getZone() { return zone; }
	public void setZone(String iRODSZoneName) { this.zone = iRODSZoneName; }
	public String getSslNegotiationPolicy() { return sslNegotiationPolicy; }
	public void setSslNegotiationPolicy(String sslNegotiationPolicy) {
		this.sslNegotiationPolicy = sslNegotiationPolicy;
	}
	public String getAuthenticationScheme() { return authenticationScheme; }
	public void setAuthenticationScheme(String scheme) { this.authenticationScheme = scheme; }
	public boolean isSuccess() { return success; }
	public void setSuccess(boolean success) { this.success = success; }
	public boolean isAdministrator() { return administrator; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }

	public void setParams(Params params) {
		if (params != null) {
			this.params = params;
		}
	}

	public Params getParams() {
		return params;
	}

	// --- iRODS accessors ---

	/**
	 * Returns the investigation directory root dynamically from params.
	 * Falls back to /zone/home/username if not configured.
	 */
	public String getHomePath() {
		if (params != null) {
			// The {ZONE} placeholder is filled from zone, and Map.of throws NullPointerException
			// if zone is still null.
			String dir = params.getIrods_investigation_directory(java.util.Map.of("{ZONE}", zone));
			if (dir != null && !dir.isEmpty()) {
				// Strip trailing slash for consistent path joining
				return dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
			}
		}
		// With zone "tempZone" and username "u1" this gives "/tempZone/home/u1".
		return "/" + zone + "/home/" + username;
	}

	public void setIrodsStorage(IrodsStorage irodsStorage) {
		this.irodsStorage = irodsStorage;
	}

	public IrodsStorage getIrodsStorage() {
		return irodsStorage;
	}

	public void setFileNameRestrictions(String fileNameRestrictions) {
		this.fileNameRestrictions = fileNameRestrictions;
	}

	public String getFileNameRestrictions() {
		return fileNameRestrictions;
	}

	/**
	 * Returns the active RcComm from the underlying iRODS4J connection.
	 */
	public IRODSApi.RcComm getRcComm() {
		if (connection == null || !connection.isConnected()) {
			throw new IllegalStateException("Not connected to iRODS — authenticate first");
		}
		return connection.getRcComm();
	}

	public IRODSConnection getConnection() {
		return connection;
	}

	// --- Connection health & reconnect ---

	/**
	 * Check if a throwable (or any of its causes) indicates a broken iRODS TCP connection.
	 */
	public static boolean isBrokenConnection(Throwable e) {
		Throwable t = e;
		// Walks the whole cause chain, so a RuntimeException whose cause is an EOFException still
		// counts as broken.
		while (t != null) {
			if (t instanceof SocketException) return true;
			if (t instanceof EOFException) return true;
			t = t.getCause();
		}
		return false;
	}

	/**
	 * Re-authenticate with the stored credentials on a fresh connection.
	 * Returns true if reconnection succeeded.
	 */
	public boolean reconnect() {
		logger.info("Attempting to reconnect to iRODS as {} on {}", username, host);
		try {
			// Uses 15 seconds rather than the default 5. Most failures only set success to false,
			// so success is returned; the catch covers exceptions authenticate lets escape, such
			// as an interrupted wait.
			authenticate(15);
			return success;
		} catch (Exception e) {
			logger.error("Reconnect failed for {} on {}: {}", username, host, e.getMessage());
			return false;
		}
	}

	// --- Authentication ---

	public void authenticate() throws Exception {
		authenticate(5);
	}

	public void authenticate(int timeoutSeconds) throws Exception {
		// An incomplete setup returns at once and leaves any existing connection untouched.
		if (host == null || port == -1 || username == null || password == null
				|| zone == null || sslNegotiationPolicy == null || authenticationScheme == null) {
			success = false;
			message = "Not all fields are filled in";
			return;
		}

		// Any earlier connection is closed before it is replaced, so repeated calls do not leave
		// sockets open.
		closeQuietly();

		IRODSApi.ConnectionOptions connOptions = buildConnectionOptions();
		IRODSConnection newConnection = new IRODSConnection(connOptions);
		// Stored before connecting so that the timeout and error paths can close a half-opened
		// connection through closeQuietly.
		connection = newConnection;

		// Connect and login run on their own thread so that a server that never answers is bounded
		// by future.get's time limit.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<Object> future = executor.submit(() -> {
			newConnection.connect(host, port, new QualifiedUsername(username, zone));
			newConnection.authenticate(resolveAuthPlugin(), password);
			return null;
		});
		// shutdown only stops new tasks; the submitted connect task keeps running until it ends or
		// is cancelled.
		executor.shutdown();

		try {
			future.get(timeoutSeconds, TimeUnit.SECONDS);
			success = true;
			logger.info("Authenticated to iRODS as {} on {}", username, host);
			// The admin check runs only after a successful login, and its failures never change
			// success.
			checkAdminStatus();
		} catch (TimeoutException e) {
			// cancel(true) interrupts the worker thread, and closeQuietly then drops the
			// connection it was using.
			future.cancel(true);
			success = false;
			message = "Connection timed out after " + timeoutSeconds + "s";
			logger.error("iRODS connection timed out for {} on {}", username, host);
			closeQuietly();
		} catch (ExecutionException e) {
			success = false;
			Throwable cause = e.getCause();
			// IRODSException failures get a readable message from friendlyIrodsMessage, while any
			// other cause has its raw message reported as a connection error.
			if (cause instanceof IRODSException irodsEx) {
				message = friendlyIrodsMessage(irodsEx);
				logger.error("iRODS authentication failed for {} on {}: {}", username, host, cause.getMessage());
			} else {
				message = "Connection error: " + cause.getMessage();
				logger.error("iRODS connection error for {} on {}: {}", username, host, cause.getMessage());
			}
			closeQuietly();
		}
	}

	private IRODSApi.ConnectionOptions buildConnectionOptions() {
		IRODSApi.ConnectionOptions opts = new IRODSApi.ConnectionOptions();
		// The policy string is passed through unchanged, for example CS_NEG_REQUIRE.
		opts.clientServerNegotiation = sslNegotiationPolicy;
		// No trust managers are set, so under TLS the server certificate is checked against the JVM's default trust store

		return opts;
	}

	private static String friendlyIrodsMessage(IRODSException e) {
		// Known catalog and PAM codes map to short texts; any other code keeps the exception's own
		// message after the prefix.
		return switch (e.getErrorCode()) {
			case IRODSErrorCodes.CAT_INVALID_AUTHENTICATION -> "Invalid credentials";
			case IRODSErrorCodes.CAT_INVALID_ZONE -> "Unknown zone";
			case IRODSErrorCodes.CAT_INVALID_USER -> "Unknown user";
			case IRODSErrorCodes.PAM_AUTH_PASSWORD_FAILED -> "Invalid password or token (PAM authentication failed)";
			case IRODSErrorCodes.PAM_AUTH_NOT_BUILT_INTO_SERVER -> "PAM authentication not supported by the server";
			case IRODSErrorCodes.PAM_AUTH_NOT_BUILT_INTO_CLIENT -> "PAM authentication not supported by this client";
			default -> "Authentication failed: " + e.getMessage();
		};
	}

	private AuthPlugin resolveAuthPlugin() {
		if (authenticationScheme == null) return new NativeAuthPlugin();

		// Matching ignores case, so "pam" selects the PAM plugin. Its flag is false only for the
		// exact policy CS_NEG_DONT_CARE, so CS_NEG_REQUIRE gives true.
		return switch (authenticationScheme.toUpperCase()) {
			case "PAM", "PAM_PASSWORD" -> new PamPasswordAuthPlugin(
				!"CS_NEG_DONT_CARE".equals(sslNegotiationPolicy));
			// STANDARD, NATIVE, or any unknown → NativeAuthPlugin
			default -> new NativeAuthPlugin();
		};
	}

	private void checkAdminStatus() {
		try {
			IRODSApi.RcComm comm = connection.getRcComm();
			IRODSUsers.Group technicians = new IRODSUsers.Group("technicians");
			IRODSUsers.Group administrators = new IRODSUsers.Group("administrators");
			IRODSUsers.User user = new IRODSUsers.User(username, Optional.of(zone));
			// The user counts as an administrator if they belong to either group; when the first
			// check is true the second query is skipped.
			administrator = IRODSUsers.userIsMemberOfGroup(comm, technicians, user)
				|| IRODSUsers.userIsMemberOfGroup(comm, administrators, user);
		} catch (Exception e) {
			logger.debug("Could not determine admin status for {}: {}", username, e.getMessage());
		}
	}

	/**
	 * Closes the connection and resets the login fields; message, params, storage and file-name
	 * restrictions are kept.
	 */
	public void clear() {
		closeQuietly();
		username = null;
		password = null;
		host = null;
		zone = null;
		sslNegotiationPolicy = null;
		authenticationScheme = null;
		success = false;
		port = -1;
		administrator = false;
		connection = null;
	}

	private void closeQuietly() {
		if (connection != null) {
			try {
				connection.close();
			} catch (Exception e) {
				logger.debug("Error closing iRODS connection: {}", e.getMessage());
			}
			// Cleared even when close throws, so getRcComm afterwards reports that no connection
			// is open.
			connection = null;
		}
	}

	/**
	 * Fallback setUsingIrodsConnection method when the user uses irods_credentials.json
	 * */
	@Deprecated
	public void setUsingIrodsConnection() {
		logger.warn("Loading credentials from irods_credentials.json — for testing/development only");

		File credFile = new File("irods_credentials.json");
		if (!credFile.exists()) {
			logger.error("irods_credentials.json file does not exist");
			return;
		}

		try {
			// The bytes are decoded with the platform's default charset.
			String jsonData = new String(Files.readAllBytes(credFile.toPath()));
			Gson gson = new Gson();
			Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
			HashMap<String, Object> dataMap = gson.fromJson(jsonData, type);

			HashMap<String, String> env = new HashMap<>();
			for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
				Object v = entry.getValue();
				// Keys are upper-cased so that lowercase JSON keys such as irods_host match the
				// lookups below. Gson reads JSON numbers as Double, so a port of 1247 becomes the
				// string "1247.0".
				env.put(entry.getKey().toUpperCase(), v != null ? v.toString() : null);
			}

			// irods_credentials.json uses old key name; CS negotiation policy
			// is stored under IRODS_SSL (legacy compat)
			if (!env.containsKey("IRODS_SSL") && env.containsKey("IRODS_CLIENT_SERVER_POLICY")) {
				env.put("IRODS_SSL", env.get("IRODS_CLIENT_SERVER_POLICY"));
			}

			// An environment variable of the same name overrides each value read from the file.
			host = System.getenv().getOrDefault("IRODS_HOST", env.get("IRODS_HOST"));
			String portStr = System.getenv().getOrDefault("IRODS_PORT", env.get("IRODS_PORT"));
			// Parsing as a double accepts "1247.0" from Gson, and the cast truncates it to 1247. A
			// missing port defaults to 1247, and non-numeric text throws NumberFormatException,
			// which the IOException handler does not catch.
			port = portStr != null ? (int) Double.parseDouble(portStr) : 1247;
			username = System.getenv().getOrDefault("IRODS_USER_NAME", env.get("IRODS_USER_NAME"));
			password = System.getenv().getOrDefault("IRODS_USER_PASSWORD", env.get("IRODS_USER_PASSWORD"));
			zone = System.getenv().getOrDefault("IRODS_ZONE_NAME", env.get("IRODS_ZONE_NAME"));
			sslNegotiationPolicy = System.getenv().getOrDefault("IRODS_SSL", env.get("IRODS_SSL"));

			// Legacy irods_credentials.json may contain "password" as auth scheme
			String scheme = System.getenv().getOrDefault("IRODS_AUTHENTICATION_SCHEME",
				env.get("IRODS_AUTHENTICATION_SCHEME"));
			// Either name, in any case, becomes STANDARD, which resolveAuthPlugin maps to the
			// native plugin.
			if ("password".equalsIgnoreCase(scheme) || "native".equalsIgnoreCase(scheme)) {
				logger.warn("Remapped IRODS_AUTHENTICATION_SCHEME '{}' → 'STANDARD'", scheme);
				scheme = "STANDARD";
			}
			authenticationScheme = scheme;

			String irodsHome = System.getenv().getOrDefault("IRODS_HOME", env.get("IRODS_HOME"));
			if (irodsHome != null) {
				Params p = new Params();
				// A trailing slash is appended here, and getHomePath strips a trailing slash from
				// the configured directory again.
				p.setIrods_investigation_directory(irodsHome + "/");
				params = p;
			}

		} catch (IOException e) {
			logger.error("Could not read irods_credentials.json: {}", e.getMessage());
		}
	}
}
