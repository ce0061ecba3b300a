/*
 * Declares the Investigation view of a process. Identifier, title, description, content URL,
 * logical path and accountable person are get/set pairs, and contributors and datasets are lists.
 * Its hasPart list holds Study values, which places it between Project, whose hasPart list holds
 * Investigation values, and Study.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

public interface Investigation extends process 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	public String getTitle();
	public void setTitle(String val);
	
	public void remContributor(Person val);
	public List<? extends Person> getAllContributor();
	public void addContributor(Person val);
		
	public String getDescription();
	public void setDescription(String val);

	String getLogicalPath();
	void setLogicalPath(String val);
	
	public String getContentUrl();
	public void setContentUrl(String val);
	
	public void remDataset(Data_sample val);
	public List<? extends Data_sample> getAllDataset();
	public void addDataset(Data_sample val);
		
	public Person getAccountablePerson();
	public void setAccountablePerson(Person val);
	
	public void remHasPart(Study val);
	public List<? extends Study> getAllHasPart();
	public void addHasPart(Study val);

}
