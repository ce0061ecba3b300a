/*
 * Declares an Asset's single-valued properties as get/set pairs, from identifier and base64
 * content to a SHA-256 digest and a Long content size. AssetImpl maps each pair to one predicate
 * and validates identifier and content URL.
 */
package org.oblaria.ontology.OblaRia.domain;

public interface Asset extends Information_entity 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	public String getName();
	public void setName(String val);
		
	public String getBase64();
	public void setBase64(String val);
	
	public String getContentUrl();
	public void setContentUrl(String val);
	
	public String getSha256();
	public void setSha256(String val);

	String getLogicalPath();
	void setLogicalPath(String val);
	
	public Long getContentSize();
	public void setContentSize(Long val);

}
