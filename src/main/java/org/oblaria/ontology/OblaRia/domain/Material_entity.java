/*
 * Declares the accessors of a material entity wrapper: single-valued get and set pairs for
 * identifier, description, name, logical path, content URL and accountable person.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

import org.lanrolia.domain.Person;

/**
 * Extends OWLThing directly rather than process, so it has no dataset list.
 */
public interface Material_entity extends OWLThing 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	/**
	 * Contributors are the only multi-valued property, with rem, getAll and add.
	 */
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

}
