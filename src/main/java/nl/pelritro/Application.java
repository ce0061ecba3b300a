package nl.pelritro;

import com.vaadin.flow.component.dependency.StyleSheet;
import com.vaadin.flow.component.page.AppShellConfigurator;
import com.vaadin.flow.component.page.Inline;
import com.vaadin.flow.component.page.Push;
import com.vaadin.flow.server.AppShellSettings;
import com.vaadin.flow.server.ServiceInitEvent;
import com.vaadin.flow.server.VaadinServiceInitListener;
import com.vaadin.flow.shared.ui.Transport;
import com.vaadin.flow.theme.Theme;

import jakarta.annotation.PostConstruct;
import jakarta.servlet.http.HttpServletRequest;

import java.awt.Desktop;
import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.pelritro.backend.CommandOptions;
import nl.pelritro.backend.config.Config;
import nl.pelritro.backend.config.ConfigurationService;
import nl.pelritro.backend.config.FairdsConfigurationProperties;
import nl.pelritro.backend.metadata.MetadataLevel;
import nl.pelritro.backend.metadata.MetadataParser;
import nl.pelritro.backend.metadata.Term;
import nl.pelritro.backend.service.MemoryMonitoringService;
import nl.pelritro.backend.service.MetadataService;
import nl.pelritro.views.bioprojects.BioProjectView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.logging.LogLevel;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * The entry point of the Spring Boot application.
 */
@Theme("fairds")
@StyleSheet("lumo/utility.css")
@SpringBootApplication
@EnableAsync
@EnableScheduling
@EnableConfigurationProperties(FairdsConfigurationProperties.class)
@Push(transport = Transport.LONG_POLLING)
public class Application implements AppShellConfigurator, EnvironmentAware, ApplicationRunner, VaadinServiceInitListener {

	public final static Logger logger = LogManager.getLogger(Application.class);
	public static final HashMap<String, MetadataLevel> metadataSet = new HashMap<>();
	public static final HashMap<String, Term> termLookup = new HashMap<>();

	// Package description lookup from env package JSON
	public static final HashMap<String, String> packageDescriptions = new HashMap<>();
	// Level class URI and description for grid display
	public static final LinkedHashMap<String, String> levelClassUri = new LinkedHashMap<>();
	/**
	 * Insertion order is kept in levelClassUri, so the grid shows levels in the order they were
	 * added.
	 */
	public static final HashMap<String, String> levelDescription = new HashMap<>();
	public static final HashMap<String, String> levelPrefix = new HashMap<>();
	private static final Map<String, String> LEGACY_LEVEL_PREFIX_DEFAULTS = Map.of(
			"investigation", "inv",
			"study", "stu",
			"observationunit", "obs",
			"sample", "sam",
			"assay", "asy"
	);

	/**
	 * Lookup order is the configured prefix, then the built-in default, then the level name
	 * itself. For example, "sample" with no configured entry gives "sam", and an unlisted "plot"
	 * gives "plot".
	 */
	public static String resolveLevelPrefix(String levelName) {
		return levelPrefix.getOrDefault(levelName,
				LEGACY_LEVEL_PREFIX_DEFAULTS.getOrDefault(levelName, levelName));
	}

	// Command line options
	public static CommandOptions commandOptions = new CommandOptions();
	// Application configuration
	public static Config config;
	private Environment env;
	private final ConfigurationService configurationService;
	private final MemoryMonitoringService memoryMonitoringService;
	private final MetadataService metadataService;
	private final FairdsConfigurationProperties properties;

	// Static properties
	public static long freeMemory;
	public static long percentageUsed;
	public static long maxMemory;
	public static long usedMemory;
	public static boolean debug;
	public static volatile boolean localhost = false;
	// Set by the first request from another machine; the local features then stay off for every session
	private static boolean remoteAccess = false;
	public static String version;
	public static String enaAddress = "https://www.ebi.ac.uk";

	@Autowired
	public Application(ConfigurationService configurationService,
	                   MemoryMonitoringService memoryMonitoringService,
	                   MetadataService metadataService,
	                   FairdsConfigurationProperties properties) {
		this.configurationService = configurationService;
		this.memoryMonitoringService = memoryMonitoringService;
		this.metadataService = metadataService;
		this.properties = properties;
		// Loaded in the constructor so the static config is set before run() or any view uses it.
		config = configurationService.getYamlConfig();
	}

	@Override
	public void setEnvironment(Environment environment) {
		this.env = environment;
	}

	@PostConstruct
	public void logServerAddress() {
		// The port is null when server.port is not set, and then "null" is logged.
		String port = env.getProperty("server.port");
		String address = env.getProperty("server.address");
		if (address == null) address = "0.0.0.0";
		logger.info("Running at http://{}:{}", address, port);
		if ("0.0.0.0".equals(address)) {
			logger.info("Access from host: http://localhost:{}", port);
		}
	}

	@Override
	public void serviceInit(ServiceInitEvent event) {
		// Add a session initialization listener to detect localhost connections
		boolean isDocker = System.getenv("DOCKER_CONTAINER") != null
				|| new File("/.dockerenv").exists();
		event.getSource().addSessionInitListener(sessionInitEvent -> {
			logger.info("New session initialized");
			sessionInitEvent.getSession().addRequestHandler((session, request, response) -> {
				if (request instanceof HttpServletRequest httpRequest) {
					String serverName = httpRequest.getServerName();
					synchronized (Application.class) {
						// Only treat as localhost when actually running locally, not in Docker
						if (!localhost && !remoteAccess && !isDocker && (serverName.equals("localhost") || serverName.equals("127.0.0.1"))
								&& isLoopbackAddress(httpRequest.getRemoteAddr())) {
							logger.info("Localhost access detected, enabling local features");
							localhost = true;
						} else if (!isLoopbackAddress(httpRequest.getRemoteAddr())) {
							remoteAccess = true;
							localhost = false;
						}
					}
				}
				// Returning false lets the request go on to the normal handlers, so this only
				// observes the request.
				return false; // Continue processing
			});
		});
	}

	/**
	 * Null, empty or unparsable addresses count as not loopback, and any lookup exception gives
	 * false.
	 */
	private static boolean isLoopbackAddress(String remoteAddr) {
		if (remoteAddr == null || remoteAddr.isEmpty()) {
			return false;
		}
		try {
			return InetAddress.getByName(remoteAddr).isLoopbackAddress();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void configurePage(AppShellSettings settings) {
		settings.addInlineWithContents(Inline.Position.PREPEND, "console.log(\"foo faa foo\");", Inline.Wrapping.JAVASCRIPT);
		settings.addInlineWithContents(Inline.Position.PREPEND,
				"<script data-goatcounter=\"https://YOUR_GOATCOUNTER_CODE.goatcounter.com/count\" async src=\"//gc.zgo.at/count.js\"></script>"
				,Inline.Wrapping.NONE);
	}

	@Override
	public void run(ApplicationArguments args) throws Exception {
		// Taken from the jar manifest. It is null when running from plain class directories, hence
		// "unknown".
		version = BioProjectView.class.getPackage().getImplementationVersion();
		if (version == null) {
			version = "unknown";
		}
		logger.info("BOOTING UP... ({}) for options check -help", version);
		commandOptions = new CommandOptions(args.getSourceArgs());
		
		// command line arguments override other configuration, e.g. application.properties
		updatePropertiesFromCommandLine();
		metadataService.load(properties.getMetadata());
		// The command-line flag or the configured property turns debug on
		debug = debug || properties.isDebug();
		enaAddress = properties.getEna();
		
		logger.info("Starting application with options: ");
		logger.info("Storage: {}", properties.getStorage());
		logger.info("Metadata: {}", properties.getMetadata());
		logger.info("Port: {}", properties.getPort());
		logger.info("Debug: {}", properties.isDebug());

		// when we want to check the metadata file as is ;)
		if (properties.isMetadataCheck()) {
			logger.info("Metadata check completed, exiting...");
			System.exit(0);
		}

		// Ensure required directories exist
		initializeDirectories();

		// Copy logos if not present
		copyLogoIfMissing(properties.getStorage() + "/images/logo.png", "/META-INF/resources/images/logo.png");
		copyLogoIfMissing(properties.getStorage() + "/images/logo-white.png", "/META-INF/resources/images/logo-white.png");

		// Open default browser when available
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(new URI("http://localhost:" + properties.getPort()));
			} catch (Exception e) {
				logger.error("Failed to open browser", e);
			}
		}
	}

	private void updatePropertiesFromCommandLine() {
		if (commandOptions.storage != null) {
			properties.setStorage(commandOptions.storage);
		}
		if (commandOptions.metadata != null) {
			properties.setMetadata(commandOptions.metadata);
		}
		// 8083 counts as "not given", so passing -port 8083 explicitly does not change
		// server.port.
		if (commandOptions.port != 8083) {
			// If user specified a custom port via command line, override the configured port
			System.setProperty("server.port", String.valueOf(commandOptions.port));
			logger.info("Set server.port from command line: {}", commandOptions.port);
		}
		debug = commandOptions.debug;
		properties.setMetadataCheck(properties.isMetadataCheck() || commandOptions.metadata_check);
		
		// Set log level to debug if command line debug flag is set
		if (debug) {
			LoggingSystem loggingSystem = LoggingSystem.get(this.getClass().getClassLoader());
			
			// Set debug logging level for our application package
			loggingSystem.setLogLevel("nl.pelritro", LogLevel.DEBUG);
			logger.info("Debug mode enabled - logging level set to DEBUG for nl.pelritro");
		}
	}

	/**
	 * mkdirs creates missing parents, so storage itself and each subfolder exist after this unless
	 * creation failed.
	 */
	private void initializeDirectories() {
		String storage = properties.getStorage();
		
		createDirectory(storage);
		createDirectory(storage + "/bioprojects/raw/");
		createDirectory(storage + "/validation/");
		createDirectory(storage + "/images");
	}

	private void createDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// A failure is only logged; startup continues and later writes into the folder may
			// fail.
			if (!dir.mkdirs()) {
				logger.error("Failed to create directory: {}", path);
			}
		}
	}

	private void copyLogoIfMissing(String targetPath, String resourcePath) {
		File logoFile = new File(targetPath);
		// An existing logo is never overwritten, so a user-supplied logo stays. REPLACE_EXISTING
		// only matters if the file appears between the check and the copy.
		if (!logoFile.exists()) {
			try (var inputStream = this.getClass().getResourceAsStream(resourcePath)) {
				if (inputStream != null) {
					java.nio.file.Files.copy(inputStream, logoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					logger.info("Logo copied to: {}", targetPath);
				} else {
					logger.warn("Logo not found in resources: {}", resourcePath);
				}
			} catch (Exception e) {
				// Copy errors are logged and do not stop startup.
				logger.error("Failed to copy logo: {}", resourcePath, e);
			}
		} else {
			logger.debug("Logo already exists at: {}", targetPath);
		}
	}

	// Static accessor methods
	public static HashMap<String, MetadataLevel> getMetadataSet() {
		// Calls the parser before returning the same shared map instance.
		if (metadataSet.isEmpty()) {
			logger.warn("Static metadata set accessed but empty - this indicates an initialization issue");
			// This is a fallback to ensure we always return something
			MetadataParser.createMetaDataHashMap();
		}
		return metadataSet;
	}

	public static long getPercentageUsed() { return percentageUsed; }
	public static long getMaxMemory() { return maxMemory; }
	public static long getUsedMemory() { return usedMemory; }

	public static void main(String[] args) {
		// Handle command line port setting before Spring Boot starts
		handleCommandLinePortSetting(args);

		// Handle command line debug setting before Spring Boot starts
		// This ensures debug logging is enabled from the very start
		handleDebugLoggingSetting(args);

		try {
			// -help prints the options and ends here, before the web server starts
			if (new CommandOptions(args).help) {
				return;
			}
			SpringApplication app = new SpringApplication(Application.class);
			app.run(args);
		} catch (Exception e) {
			// Check if we should show full stack trace
			boolean debugMode = isDebugMode(args);
			
			if (debugMode) {
				e.printStackTrace();
			} else {
				// Extract clean error message
				System.err.println("Application failed to start: " + getRootCauseMessage(e));
				System.err.println("Run with --spring.profiles.active=debug for detailed error information.");
			}
			
			// Any startup failure ends the JVM with status 1.
			System.exit(1);
		}
	}

	/**
	 * Check if debug mode is enabled through various means
	 */
	private static boolean isDebugMode(String[] args) {
		// Check command line arguments
		for (String arg : args) {
			// Any argument merely containing "debug" counts, unlike the exact "-debug" match in
			// handleDebugLoggingSetting.
			if (arg.contains("debug") || arg.contains("spring.profiles.active=debug") || 
				arg.contains("fairds.debug=true")) {
				return true;
			}
		}
		
		// Check system properties
		String profile = System.getProperty("spring.profiles.active");
		String fairdsDebug = System.getProperty("fairds.debug");
		
		return "debug".equals(profile) || "true".equals(fairdsDebug);
	}

	/**
	 * Extract the root cause message from an exception chain
	 */
	private static String getRootCauseMessage(Throwable e) {
		Throwable cause = e;
		// Stops at a cause that references itself. For example, a wrapper around an IOException
		// reports the IOException's message.
		while (cause.getCause() != null && cause.getCause() != cause) {
			cause = cause.getCause();
		}
		return cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName();
	}

	/**
	 * Parses command line arguments for port setting and sets the system property.
	 */
	private static void handleCommandLinePortSetting(String[] args) {
		try {
			// Stops one short of the end so args[i + 1] exists; a trailing "-port" with no value
			// is ignored. Only the first "-port" is used.
			for (int i = 0; i < args.length - 1; i++) {
				if ("-port".equals(args[i])) {
					// A non-numeric value throws here and is only logged; server.port stays
					// unchanged.
					int port = Integer.parseInt(args[i + 1]);
					System.setProperty("server.port", String.valueOf(port));
					logger.info("Set server.port from command line: {}", port);
					return;
				}
			}
		} catch (Exception e) {
		   logger.warn("Could not parse command line for port setting: {}", e.getMessage());
		}
	}

	/**
	 * Parses command line arguments for debug flag and sets logging to debug level early.
	 * This ensures debug logging is active from the very start of application startup.
	 */
	private static void handleDebugLoggingSetting(String[] args) {
		try {
			for (String arg : args) {
				// Only the exact "-debug" argument enables early DEBUG logging.
				if ("-debug".equals(arg)) {
					// Set system property that LoggingSystem can read early in startup
					System.setProperty("logging.level.nl.pelritro", "DEBUG");
					System.out.println("Debug mode enabled - logging level set to DEBUG for nl.pelritro");
					return;
				}
			}
		} catch (Exception e) {
			System.err.println("Could not parse command line for debug setting: " + e.getMessage());
		}
	}
}
