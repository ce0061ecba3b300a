/*
 * Declares the accessors of a process resource; processImpl backs each with one RDF property,
 * giving single-valued fields a get/set pair and multi-valued ones add, remove and getAll.
 */
package org.oblaria.ontology.OblaRia.domain;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

import org.lanrolia.domain.Person;

/**
 * Shared base of Assay, Investigation and Study. Each of them redeclares these accessors with
 * identical signatures.
 */
public interface process extends OWLThing 
{

	public String getIdentifier();
	public void setIdentifier(String val);
	
	public void remContributor(Person val);
	public List<? extends Person> getAllContributor();
	public void addContributor(Person val);
		
	public String getDescription();
	public void setDescription(String val);

	/**
	 * Interface methods are public even without the modifier; processImpl keys both to the
	 * prefixed name fair:logicalPath.
	 */
	String getLogicalPath();
	void setLogicalPath(String val);
	
	public String getContentUrl();
	public void setContentUrl(String val);
	
	public void remDataset(Data_sample val);
	public List<? extends Data_sample> getAllDataset();
	public void addDataset(Data_sample val);
		
	public Person getAccountablePerson();
	public void setAccountablePerson(Person val);

}
