package org.garbero.ppeo.PPEO.owl.domain;

import java.util.List;

import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.oblaria.ontology.OblaRia.domain.Sample;
import org.oblaria.ontology.OblaRia.domain.process;
import org.lanrolia.domain.Person;

 /**
  * Process that records one observation unit. Contributors, datasets and parts are multi-valued,
  * each with add, rem and getAll; every other property holds a single value.
  */
 public interface observation_unit extends process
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
  /** Get logical path in PPEO/FAIR controlled way. An observation unit cannot survive as entity on its own. Linking to the logical path and versionway to retrieve information about this object. 
  */
	public String getLogicalPath();
  /** Set logical path in PPEO/FAIR controlled way. An observation unit cannot survive as entity on its own. Linking to the logical path and versionway to retrieve information about this object. 
  */
	public void setLogicalPath( String val);

   String getContentUrl();
   void setContentUrl(String val);


   void remDataset(Data_sample val);
   List<? extends Data_sample> getAllDataset();
   void addDataset(Data_sample val);

   Person getAccountablePerson();
   void setAccountablePerson(Person val);

   void remHasPart(Sample val);

   List<? extends Sample> getAllHasPart();

   void addHasPart(Sample val);
}
