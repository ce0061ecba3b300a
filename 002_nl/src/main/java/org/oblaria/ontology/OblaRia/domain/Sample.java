package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

public interface Sample extends Material_entity 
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

	/**
	 * A sample's parts are assays, so the chain runs from sample to assay to data sample.
	 */
	void remHasPart(Assay val);
	List<? extends Assay> getAllHasPart();
	void addHasPart(Assay val);

}
