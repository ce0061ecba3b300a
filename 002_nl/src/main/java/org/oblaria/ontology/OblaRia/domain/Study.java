package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

/**
 * A study is a process whose parts are observation units.
 */
public interface Study extends process 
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

	/**
	 * Parts are observation units from the PPEO package, not a type from this domain package.
	 */
	void remHasPart(observation_unit val);
	List<? extends observation_unit> getAllHasPart();
	void addHasPart(observation_unit val);

}
