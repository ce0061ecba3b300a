package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

/**
 * An investigation's parts are studies, and each study's parts are observation units.
 */
public interface Investigation extends process 
{

	String getIdentifier();
	void setIdentifier(String val);

	String getTitle();
	void setTitle(String val);

	void remContributor(Person val);
	List<? extends Person> getAllContributor();
	void addContributor(Person val);

	String getDescription();
	void setDescription(String val);

	String getLogicalPath();
	void setLogicalPath(String val);

	Person getAccountablePerson();
	void setAccountablePerson(Person val);

	void remHasPart(Study val);
	List<? extends Study> getAllHasPart();
	void addHasPart(Study val);

}
