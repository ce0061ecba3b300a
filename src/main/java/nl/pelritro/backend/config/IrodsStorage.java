package nl.pelritro.backend.config;

import java.util.LinkedHashMap;

/**
 * Storage tags (button name to the AVU it sets), in the order of the configuration.
 */
public class IrodsStorage {
	private LinkedHashMap<String, MetadataField> tags = new LinkedHashMap<>();

	public LinkedHashMap<String, MetadataField> getTags() { return tags; }
	public void setTags(LinkedHashMap<String, MetadataField> tags) { this.tags = tags; }
}
