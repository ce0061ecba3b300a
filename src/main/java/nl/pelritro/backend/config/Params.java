package nl.pelritro.backend.config;

import java.util.Map;

/**
 * Parameters of the configuration; the investigation directory is a template such as
 * "/{ZONE}/home/" whose placeholders are filled on reading.
 */
public class Params {
	private String irods_investigation_directory;

	public String getIrods_investigation_directory(Map<String, String> replacements) {
		if (irods_investigation_directory == null || irods_investigation_directory.isEmpty()) {
			return null;
		}
		String directory = irods_investigation_directory;
		for (Map.Entry<String, String> replacement : replacements.entrySet()) {
			directory = directory.replace(replacement.getKey(), replacement.getValue());
		}
		return directory;
	}

	public void setIrods_investigation_directory(String irods_investigation_directory) {
		this.irods_investigation_directory = irods_investigation_directory;
	}
}
