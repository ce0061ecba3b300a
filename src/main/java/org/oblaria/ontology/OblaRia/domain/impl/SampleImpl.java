package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Assay;
import org.oblaria.ontology.OblaRia.domain.Sample;
import org.lanrolia.domain.Person;

/**
 * Sample extends Material_entityImpl and repeats its identifier, contributor, description, name,
 * contentUrl and accountablePerson accessors with the same property IRIs. The only addition is
 * hasPart.
 */
public class SampleImpl extends Material_entityImpl implements Sample 
{
	/**
	 * RDF class IRI for Sample. It shadows the Material_entity constant of the same name.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Sample";
	protected SampleImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	//throws if the cached instance is not of Sample
	public static Sample make(Domain domain, Resource resource, boolean direct)
	{
		//synchronized to avoid multiple threads creating multiple instances (and overwriting)
		synchronized(domain)
		{
		   Object toRet = null;
           // With direct set, both lookups are skipped and a new wrapper is built, even if one
           // already exists for this resource.
           if(direct)
        	   toRet = new SampleImpl(domain, resource);
           else
           {
		      // A cached object that is not a Sample is not replaced; the call throws instead.
		      toRet = domain.getObject(resource, Sample.class);

              //if there is a cached then no need to search in this domain
              if(toRet == null)
              {
		          toRet = domain.getObjectFromResource(resource, Sample.class, false);

		          //if not already defined then create
		          if(toRet == null)
		    	     toRet = new SampleImpl(domain, resource);
              }
              else if(toRet instanceof Sample)
            	  ;
              else
                  throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.SampleImpl expected");
          }
		     return (Sample) toRet;
		}
	}
	
	/**
	 * super.validate already checks identifier, description and name, and the same three checks
	 * follow. A change to the required fields must be made in both classes.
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


	/********* Field has_part  ***********/

	/*
	hasPart	Used to connect entities to their parts or pieces.
Range: Assay	Cardinality: any	Inverse property:	Defined in http://purl.obolibrary.org/obo/BFO_0000050
	*/

	public void remHasPart(Assay val)
	{
		this.remRef("http://oblaria.org/ontology/OblaRia#hasPart",val, true);
	}

	public List<? extends Assay >getAllHasPart()
	{
		// hasPart uses the same property IRI as in ProjectImpl and StudyImpl. Here its values are
		// read as Assay.
		return this.getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Assay .class);
	}

	public void addHasPart(Assay val)
	{
		this.addRef("http://oblaria.org/ontology/OblaRia#hasPart",val);
	}

       

}
