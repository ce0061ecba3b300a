package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

import org.lanrolia.domain.Person;

/**
 * Base of Investigation, Study and Assay, which each redeclare these accessors.
 */
public interface process extends OWLThing 
{

	String getIdentifier();
	void setIdentifier(String val);

	void remContributor(Person val);
	List<? extends Person> getAllContributor();
	void addContributor(Person val);

	String getDescription();
	void setDescription(String val);

	String getLogicalPath();
	void setLogicalPath(String val);

	Person getAccountablePerson();
	void setAccountablePerson(Person val);

}
