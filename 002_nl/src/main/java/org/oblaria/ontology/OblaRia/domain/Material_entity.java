package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

import org.lanrolia.domain.Person;

/**
 * Extends OWLThing directly rather than process, so a sample is not a process even though it
 * shares the same people accessors.
 */
public interface Material_entity extends OWLThing 
{

	String getIdentifier();
	void setIdentifier(String val);

	void remContributor(Person val);
	List<? extends Person> getAllContributor();
	void addContributor(Person val);

	String getDescription();
	void setDescription(String val);

	String getName();
	void setName(String val);

	String getLogicalPath();
	void setLogicalPath(String val);

	Person getAccountablePerson();
	void setAccountablePerson(Person val);

}
