package org.garbero.ppeo.PPEO.owl.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.oblaria.ontology.OblaRia.domain.Sample;
import org.oblaria.ontology.OblaRia.domain.impl.processImpl;
import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

public class observation_unitImpl extends processImpl implements observation_unit {

	/**
	 * Full IRI of the ontology class this wrapper stands for.
	 */
	public static final String TypeIRI = "http://garbero.org/ppeo/PPEO.owl#observation_unit";

	/**
	* Constructor
	*/
	protected observation_unitImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	/**
	 * Returns the wrapper for a resource. With direct set, a new instance is always built and no
	 * lookup is done; otherwise an existing wrapper for the same resource is reused, so one
	 * resource maps to one object.
	 */
	public static observation_unit make(Domain domain, Resource resource, boolean direct) {
		// Locking on the domain keeps two threads from both missing the lookup and creating twin
		// wrappers.
		synchronized(domain)  {
			Object toRet = null;
			if(direct)  
				toRet = new observation_unitImpl(domain, resource); // Create the instance without looking up exisiting object
			else { 
				// A cached object of another type fails the instanceof check below and throws
				// rather than being cast.
				toRet = domain.getObject(resource, observation_unit.class); // Make sure URI's are unique
				if (toRet == null) {
					toRet = domain.getObjectFromResource(resource, observation_unit.class, false);
					if (toRet == null) 
						toRet = new observation_unitImpl(domain, resource);
				}
				else if (!(toRet instanceof observation_unit))
					throw new RuntimeException("Instance of org.garbero.ppeo.PPEO.owl.domain.impl.observation_unitImpl expected");
			}
			return (observation_unit) toRet;
		}
	}

	/**
	* \brief Checks if all the properties are filled according to the cardinality
	*/
	public void validate() {
		// Parent checks run first; then identifier, description and name must each be present at
		// least once.
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
		checkCardMin1("http://lanrolia.org/name");
	}

	/**
	* \brief The identifier property represents any kind of identifier for any kind of Thing, such as ISBNs, GTIN codes, UUIDs etc.
	*/
	public String getIdentifier() {
		// The false flag here and in getDescription and getName falls on exactly the three
		// properties validate requires; keep them in step.
		return this.getStringLit("http://lanrolia.org/identifier", false);
	}
	public void setIdentifier(String val) {
		this.setStringLit("http://lanrolia.org/identifier",val);
	}

	/**
	* \brief A secondary contributor to the CreativeWork or Event.
	*/
	public void remContributor(Person val) {
		this.remRef("http://lanrolia.org/contributor", val, true);
	}

	/**
	* \brief A secondary contributor to the CreativeWork or Event.
	*/
	public List<? extends Person> getAllContributor() {
		return this.getRefSet("http://lanrolia.org/contributor", true, Person.class);
	}
	public void addContributor(Person val) {
		this.addRef("http://lanrolia.org/contributor", val);
	}

	/**
	* \brief A description of the item.
	*/
	public String getDescription() {
		return this.getStringLit("http://lanrolia.org/description", false);
	}
	public void setDescription(String val) {
		this.setStringLit("http://lanrolia.org/description",val);
	}

	/**
	* \brief The name of the item.
	*/
	public String getName() {
		return this.getStringLit("http://lanrolia.org/name", false);
	}
	public void setName(String val) {
		this.setStringLit("http://lanrolia.org/name",val);
	}

  @Override  
  public String getLogicalPath() {
    // This property uses the prefixed name rather than a full IRI, and the setter must use the
    // same key.
    return this.getExternalRef("fair:logicalPath", true);
  }

  @Override  
  public void setLogicalPath( String val) {
    this.setExternalRef("fair:logicalPath", val);
  }

	/**
	* \brief URL of the actual content.
	*/
	public String getContentUrl() {
		// Stored as a reference to an external IRI, not as a string literal.
		return this.getExternalRef("http://lanrolia.org/contentUrl", true);
	}
	public void setContentUrl(String val) {
		this.setExternalRef("http://lanrolia.org/contentUrl", val);
	}

	/**
	* \brief A dataset contained in this catalog.
	*/
	public void remDataset(Data_sample val) {
		this.remRef("http://lanrolia.org/dataset", val, true);
	}

	/**
	* \brief A dataset contained in this catalog.
	*/
	public List<? extends Data_sample> getAllDataset() {
		return this.getRefSet("http://lanrolia.org/dataset", true, Data_sample.class);
	}
	public void addDataset(Data_sample val) {
		this.addRef("http://lanrolia.org/dataset", val);
	}

	/**
	* \brief Specifies the Person that is legally accountable for the CreativeWork.
	*/
	public Person getAccountablePerson() {
		return this.getRef("http://lanrolia.org/accountablePerson", true, Person.class);
	}
	public void setAccountablePerson(Person val) {
		this.setRef("http://lanrolia.org/accountablePerson", val, Person.class);
	}

	/**
	 * Parts are Sample resources linked through the JERM hasPart property rather than a schema.org
	 * one.
	 */
	public void remHasPart(Sample val) {
		this.remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	public List<? extends Sample> getAllHasPart() {
		return this.getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Sample.class);
	}
	public void addHasPart(Sample val) {
		this.addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}
}
