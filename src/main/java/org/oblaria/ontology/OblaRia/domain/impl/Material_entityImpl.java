package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Material_entity;
import org.lanrolia.domain.Person;

/**
 * Wrapper for a resource of RDF class Material_entity. SampleImpl extends it, so changes to these
 * accessors or to validate also affect samples.
 */
public class Material_entityImpl extends OWLThingImpl implements Material_entity 
{
	/**
	 * RDF class IRI for this type. Each subclass declares its own constant of the same name.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Material_entity";
	/**
	 * Not public, so code outside this package and its subclasses gets instances through make,
	 * which checks the domain cache first.
	 */
	protected Material_entityImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	//throws if the cached instance is not of Material_entity
	public static Material_entity make(Domain domain, Resource resource, boolean direct)
	{
		//synchronized to avoid multiple threads creating multiple instances (and overwriting)
		synchronized(domain)
		{
		   // Everything below runs under the lock on the domain object itself. Every make method
		   // on the same domain therefore runs one at a time, whatever type it builds.
		   Object toRet = null;
           // With direct set, both lookups are skipped and a new wrapper is returned, even if one
           // already exists for this resource.
           if(direct)
        	   toRet = new Material_entityImpl(domain, resource);
           else
           {
		      // A cached object that is not a Material_entity is not replaced; the call throws
		      // instead.
		      toRet = domain.getObject(resource, Material_entity.class);

              //if there is a cached then no need to search in this domain
              if(toRet == null)
              {
		          toRet = domain.getObjectFromResource(resource, Material_entity.class, false);

		          //if not already defined then create
		          if(toRet == null)
		    	     toRet = new Material_entityImpl(domain, resource);
              }
              else if(toRet instanceof Material_entity)
            	  ;
              else
                  throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.Material_entityImpl expected");
          }
		     return (Material_entity) toRet;
		}
	}
	
	/**
	 * The parent checks run first. Then identifier, description and name must each have at least
	 * one value.
	 */
	public void validate()
	{
		super.validate();
		//_identifier	http://lanrolia.org/identifier	String, .getIdentifier()
		this.checkCardMin1("http://lanrolia.org/identifier");
		//_description	http://lanrolia.org/description	String, .getDescription()
		this.checkCardMin1("http://lanrolia.org/description");
		//name	http://lanrolia.org/name	String, .getName()
		this.checkCardMin1("http://lanrolia.org/name");

	}

	
	/********* Field identifier  ***********/

	/*
	An identifier for the item.
Range: String	Cardinality: min. 1	Inverse property:	Defined in schema.org/Person
	*/

	public String getIdentifier()
	{
		return this.getStringLit("http://lanrolia.org/identifier", false);
	}

	public void setIdentifier(String val)
	{
		this.setStringLit("http://lanrolia.org/identifier", val);
	}


	/********* Field contributor  ***********/

	/*
	A secondary contributor to the CreativeWork or Event.
Range: Person	Cardinality: any	Inverse property:	Defined in schema.org/contributor
	*/

	public void remContributor(Person val)
	{
		this.remRef("http://lanrolia.org/contributor",val, true);
	}

	public List<? extends Person >getAllContributor()
	{
		// Contributor may hold any number of persons, and each value is read as Person.
		return this.getRefSet("http://lanrolia.org/contributor", true, Person .class);
	}

	public void addContributor(Person val)
	{
		this.addRef("http://lanrolia.org/contributor",val);
	}


	/********* Field description  ***********/

	/*
	A description of the item.
Range: String	Cardinality: min. 1	Inverse property:	Defined in schema.org/Thing
	*/

	public String getDescription()
	{
		return this.getStringLit("http://lanrolia.org/description", false);
	}

	public void setDescription(String val)
	{
		this.setStringLit("http://lanrolia.org/description", val);
	}


	/********* Field name  ***********/

	/*
	The name of the item.
Range: String	Cardinality: min. 1	Inverse property:	Defined in schema.org/Thing
	*/

	public String getName()
	{
		return this.getStringLit("http://lanrolia.org/name", false);
	}

	public void setName(String val)
	{
		this.setStringLit("http://lanrolia.org/name", val);
	}

	@Override
	public String getLogicalPath() {
		return getExternalRef("fair:logicalPath", true);
	}

	@Override
	public void setLogicalPath(String val) {
		setExternalRef("fair:logicalPath", val);
	}


	/********* Field contentUrl  ***********/

	/*
	Actual bytes of the media object, for example the image file or video file.
Range: anyURI	Cardinality: 0..1	Inverse property:	Defined in schema.org/contentUrl
	*/

	public String getContentUrl()
	{
		// The range is anyURI, so this field goes through the external-reference accessors, not
		// the string-literal ones used by the text fields.
		return this.getExternalRef("http://lanrolia.org/contentUrl", true);
	}

	public void setContentUrl(String val)
	{
		this.setExternalRef("http://lanrolia.org/contentUrl", val);
	}

	/********* Field accountablePerson  ***********/

	/*
	Specifies the Person that is legally accountable for the CreativeWork.
Range: Person	Cardinality: 0..1	Inverse property:	Defined in schema.org/accountablePerson
	*/

	public Person getAccountablePerson()
	{
		return this.getRef("http://lanrolia.org/accountablePerson", true, Person .class);
	}

	public void setAccountablePerson(Person val)
	{
		this.setRef("http://lanrolia.org/accountablePerson", val, Person .class);
	}

       

}
