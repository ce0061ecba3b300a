package nl.pelritro.backend.config;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.stereotype.Service;

/**
 * Reads the application configuration: config.yaml in the working folder when it stands there,
 * else the one shipped with the application.
 */
@Service
public class ConfigurationService {
	private final ObjectMapper mapper = new ObjectMapper(new YAMLFactory())
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public Config getYamlConfig() {
		File local = new File("config.yaml");
		try (InputStream in = local.exists() ? new java.io.FileInputStream(local)
				: getClass().getResourceAsStream("/config.yaml")) {
			return mapper.readValue(in, Config.class);
		} catch (IOException e) {
			throw new IllegalStateException("Could not read the configuration: " + e.getMessage(), e);
		}
	}
}
