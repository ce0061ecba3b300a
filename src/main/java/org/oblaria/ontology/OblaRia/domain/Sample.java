/*
 * Declares a Sample as a material entity. Identifier, name, description, content URL, logical path
 * and accountable person are get/set pairs, and contributors are a list. Its hasPart list holds
 * Assay values, while Assay's own hasPart list holds Data_sample values.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

public interface Sample extends Material_entity 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	public void remContributor(Person val);
	public List<? extends Person> getAllContributor();
	public void addContributor(Person val);
		
	public String getDescription();
	public void setDescription(String val);
	
	public String getName();
	public void setName(String val);

	String getLogicalPath();
	void setLogicalPath(String val);
		
	public String getContentUrl();
	public void setContentUrl(String val);
	
	public Person getAccountablePerson();
	public void setAccountablePerson(Person val);
	
	public void remHasPart(Assay val);
	public List<? extends Assay> getAllHasPart();
	public void addHasPart(Assay val);

}
