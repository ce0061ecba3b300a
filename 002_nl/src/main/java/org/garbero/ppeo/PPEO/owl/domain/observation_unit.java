package org.garbero.ppeo.PPEO.owl.domain;

import java.util.List;

import org.oblaria.ontology.OblaRia.domain.Sample;
import org.oblaria.ontology.OblaRia.domain.process;
import org.lanrolia.domain.Person;

/**
 * This class represents an observation unit. An observation unit is a process executed by 1 or more modules in the same experiment
 * An observation unit will produce at least some kind of output: could be sensor data, a sample or any other data.
 * 
 * 
 */
public interface observation_unit extends process
{
	
  /** Get identifier
  */
	public String getIdentifier();
  /** Set identifier
  */
	public void setIdentifier( String val);
  /** Remove contributor
  */
	public void remContributor( Person val);
  /** Get all contributor
  */
	public List<? extends Person> getAllContributor();
  /** Add contributor
  */
	public void addContributor( Person val);
  /** Get description
  */
	public String getDescription();
  /** Set description
  */
	public void setDescription( String val);
  /** Get name
  */
	public String getName();
  /** Set name
  */
	public void setName( String val);
  /** Get logical path in PPEO/FAIR controlled way. An observation unit cannot survive as entity on its own. Linking to the logical path and versionway to retrieve information about this object. 
  */
	public String getLogicalPath();
  /** Set logical path in PPEO/FAIR controlled way. An observation unit cannot survive as entity on its own. Linking to the logical path and versionway to retrieve information about this object. 
  */
	public void setLogicalPath( String val);
  /** Get accountable person
  */
	public Person getAccountablePerson();
  /** Set accountable person
  */
	public void setAccountablePerson( Person val);
  /** Remove has part
  */
	public void remHasPart( Sample val);
  /** Get all has part
  */
	public List<? extends Sample> getAllHasPart();
  /** Add has part
  */
	public void addHasPart( Sample val);
}
