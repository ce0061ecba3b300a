/*
 * Repeats every accessor of Asset with the same signatures and adds none, so a Data_sample offers
 * the same properties as an Asset. Data_sampleImpl extends AssetImpl and maps them to the same
 * predicates.
 */
package org.oblaria.ontology.OblaRia.domain;

public interface Data_sample extends Asset 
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
