/*
 * Declares the Assay view of a process as groups of accessors: a get/set pair for each single
 * value and a rem/getAll/add triple for each list. AssayImpl maps every group to one predicate,
 * and its validate checks identifier and description.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

public interface Assay extends process 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	public void remContributor(Person val);
	public List<? extends Person> getAllContributor();
	public void addContributor(Person val);
		
	public String getDescription();
	public void setDescription(String val);

	/**
	 * Name appears both as a single value and, below, as a list. AssayImpl sends getName, setName
	 * and the three list methods through one name predicate.
	 */
	String getName();
	void setName(String val);
	
	public void remName(String val);
	public List<? extends String> getAllName();
	public void addName(String val);
	
	public void remSop(String val);
	public List<? extends String> getAllSop();
	public void addSop(String val);
	
	public String getContentUrl();
	public void setContentUrl(String val);
		
	public void remAdditionalType(String val);
	public List<? extends String> getAllAdditionalType();
	public void addAdditionalType(String val);

	String getLogicalPath();
	void setLogicalPath(String val);
	
	public void remDataset(Data_sample val);
	public List<? extends Data_sample> getAllDataset();
	public void addDataset(Data_sample val);
		
	public Person getAccountablePerson();
	public void setAccountablePerson(Person val);
	
	public void remHasPart(Data_sample val);
	public List<? extends Data_sample> getAllHasPart();
	public void addHasPart(Data_sample val);

}
