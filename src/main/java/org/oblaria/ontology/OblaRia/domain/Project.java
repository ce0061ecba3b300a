/*
 * Declares the Project, the top of the hasPart chain: its parts are Investigation values, whose
 * own parts are Study values. People attach in three ways: a single contact person, and the
 * separate owns and researcher lists, each list with its own rem/getAll/add triple.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

public interface Project extends Information_entity 
{

	public String getTitle();
	public void setTitle(String val);
	
	public String getIdentifier();
	public void setIdentifier(String val);
	
	public String getDescription();
	public void setDescription(String val);
	
	public Person getContactPerson();
	public void setContactPerson(Person val);
	
	public void remOwns(Person val);
	public List<? extends Person> getAllOwns();
	public void addOwns(Person val);
		
	public void remResearcher(Person val);
	public List<? extends Person> getAllResearcher();
	public void addResearcher(Person val);

	String getLogicalPath();
	void setLogicalPath(String val);
	
	public void remHasPart(Investigation val);
	public List<? extends Investigation> getAllHasPart();
	public void addHasPart(Investigation val);

}
