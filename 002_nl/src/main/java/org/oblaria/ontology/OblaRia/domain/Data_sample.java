package org.oblaria.ontology.OblaRia.domain;

/**
 * Redeclares every Asset accessor unchanged, so a change to Asset's members must be mirrored here.
 */
public interface Data_sample extends Asset 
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

	Long getContentSize();
	void setContentSize(Long val);

	String getBase64();
	void setBase64(String val);

}
