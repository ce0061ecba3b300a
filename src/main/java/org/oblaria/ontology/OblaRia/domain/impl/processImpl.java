package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.oblaria.ontology.OblaRia.domain.process;
import org.lanrolia.domain.Person;

/**
 * Base class of StudyImpl. It extends OWLThingImpl directly, so its validate is the first
 * type-specific check a study runs.
 */
public class processImpl extends OWLThingImpl implements process 
{
	/**
	 * RDF class IRI for process. StudyImpl declares its own constant of the same name.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#process";
	/**
	 * Not public, so code outside this package and its subclasses gets instances through make.
	 */
	protected processImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	//throws if the cached instance is not of process
	public static process make(Domain domain, Resource resource, boolean direct)
	{
		//synchronized to avoid multiple threads creating multiple instances (and overwriting)
		synchronized(domain)
		{
		   Object toRet = null;
           // With direct set, both lookups are skipped and a new wrapper is built, even if one
           // already exists for this resource.
           if(direct)
        	   toRet = new processImpl(domain, resource);
           else
           {
		      // A cached object that is not a process is not replaced; the call throws instead.
		      toRet = domain.getObject(resource, process.class);

              //if there is a cached then no need to search in this domain
              if(toRet == null)
              {
		          toRet = domain.getObjectFromResource(resource, process.class, false);

		          //if not already defined then create
		          if(toRet == null)
		    	     toRet = new processImpl(domain, resource);
              }
              else if(toRet instanceof process)
            	  ;
              else
                  throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.processImpl expected");
          }
		     return (process) toRet;
		}
	}
	
	/**
	 * Identifier and description must each have at least one value. StudyImpl runs this first and
	 * then adds title.
	 */
	public void validate()
	{
		super.validate();
		//_identifier	http://lanrolia.org/identifier	String, .getIdentifier()
		this.checkCardMin1("http://lanrolia.org/identifier");
		//_description	http://lanrolia.org/description	String, .getDescription()
		this.checkCardMin1("http://lanrolia.org/description");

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

	@Override
	public String getLogicalPath() {
		// The prefixed name fair:logicalPath is used, not a full IRI, so getter and setter must
		// keep the identical string.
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
		// The range is anyURI, so this field uses the external-reference accessors, not the
		// string-literal ones.
		return this.getExternalRef("http://lanrolia.org/contentUrl", true);
	}

	public void setContentUrl(String val)
	{
		this.setExternalRef("http://lanrolia.org/contentUrl", val);
	}

	/********* Field dataset  ***********/

	/*
	A dataset contained in this dataset.
Range: Data_sample	Cardinality: any	Inverse property:	Defined in schema.org/dataset
	*/

	public void remDataset(Data_sample val)
	{
		this.remRef("http://lanrolia.org/dataset",val, true);
	}

	public List<? extends Data_sample >getAllDataset()
	{
		// Dataset may hold any number of references, and each value is read as Data_sample.
		return this.getRefSet("http://lanrolia.org/dataset", true, Data_sample .class);
	}

	public void addDataset(Data_sample val)
	{
		this.addRef("http://lanrolia.org/dataset",val);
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
