package nl.pelritro.backend.config;

/**
 * An AVU (attribute, value, units) that a storage tag sets.
 */
public class MetadataField {
	private String attribute;
	private String value;
	private String units = "";

	public String getAttribute() { return attribute; }
	public void setAttribute(String attribute) { this.attribute = attribute; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getUnits() { return units; }
	public void setUnits(String units) { this.units = units; }
}
