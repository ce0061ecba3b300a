package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.lanrolia.domain.Person;

/**
 * An assay is a process whose parts are data samples, while Study and Investigation type hasPart
 * to other classes.
 */
public interface Assay extends process 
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

	/**
	 * SOPs are held as plain strings, not as typed objects.
	 */
	void remSop(String val);
	List<? extends String> getAllSop();
	void addSop(String val);

	void remAdditionalType(String val);
	List<? extends String> getAllAdditionalType();
	void addAdditionalType(String val);

	String getLogicalPath();
	void setLogicalPath(String val);

	Person getAccountablePerson();
	void setAccountablePerson(Person val);

	void remHasPart(Data_sample val);
	List<? extends Data_sample> getAllHasPart();
	void addHasPart(Data_sample val);

}
