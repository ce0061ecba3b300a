/*
 * Declares the Study view of a process with the same accessors as Investigation, except that its
 * hasPart list holds imported observation_unit values rather than Study values. Because
 * Investigation's hasPart list holds Study values, Study is the step between investigations and
 * observation units.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

public interface Study extends process 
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
	
	public void remHasPart(observation_unit val);
	public List<? extends observation_unit> getAllHasPart();
	public void addHasPart(observation_unit val);

}
