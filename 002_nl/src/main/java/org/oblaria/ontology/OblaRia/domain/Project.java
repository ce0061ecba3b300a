package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

/**
 * A project is an information entity, not a process, and its parts are investigations.
 */
public interface Project extends Information_entity 
{

	String getTitle();
	void setTitle(String val);

	String getIdentifier();
	void setIdentifier(String val);

	String getDescription();
	void setDescription(String val);

	Person getContactPerson();
	void setContactPerson(Person val);

	/**
	 * Owners and researchers are separate person lists, while the contact person is a single
	 * value.
	 */
	void remOwns(Person val);
	List<? extends Person> getAllOwns();
	void addOwns(Person val);

	void remResearcher(Person val);
	List<? extends Person> getAllResearcher();
	void addResearcher(Person val);

	String getLogicalPath();
	void setLogicalPath(String val);

	void remHasPart(Investigation val);
	List<? extends Investigation> getAllHasPart();
	void addHasPart(Investigation val);

}
