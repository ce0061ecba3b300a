package org.oblaria.ontology.OblaRia.domain;

public interface Asset extends Information_entity 
{

	String getIdentifier();
	void setIdentifier(String val);

	String getName();
	void setName(String val);

	String getContentUrl();
	void setContentUrl(String val);

	String getSha256();
	void setSha256(String val);

	String getLogicalPath();
	void setLogicalPath(String val);

	/**
	 * Boxed Long, so callers must handle a null size.
	 */
	Long getContentSize();
	void setContentSize(Long val);

	String getBase64();
	void setBase64(String val);

}
