package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.oblaria.ontology.OblaRia.domain.Study;
import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

/**
 * Study extends processImpl and redeclares the process accessors with the same property IRIs. It
 * adds title and a hasPart list of observation units.
 */
public class StudyImpl extends processImpl implements Study 
{
	/**
	 * RDF class IRI for Study. It shadows the process constant of the same name.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Study";
	protected StudyImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	//throws if the cached instance is not of Study
	public static Study make(Domain domain, Resource resource, boolean direct)
	{
		//synchronized to avoid multiple threads creating multiple instances (and overwriting)
		synchronized(domain)
		{
		   Object toRet = null;
           // With direct set, both lookups are skipped and a new wrapper is built, even if one
           // already exists for this resource.
           if(direct)
        	   toRet = new StudyImpl(domain, resource);
           else
           {
		      // A cached object that is not a Study is not replaced; the call throws instead.
		      toRet = domain.getObject(resource, Study.class);

              //if there is a cached then no need to search in this domain
              if(toRet == null)
              {
		          toRet = domain.getObjectFromResource(resource, Study.class, false);

		          //if not already defined then create
		          if(toRet == null)
		    	     toRet = new StudyImpl(domain, resource);
              }
              else if(toRet instanceof Study)
            	  ;
              else
                  throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.StudyImpl expected");
          }
		     return (Study) toRet;
		}
	}
	
	/**
	 * processImpl.validate already checks identifier and description. This method adds title and
	 * checks those two again, so required fields are listed in both classes.
	 */
	public void validate()
	{
		super.validate();
		//_identifier	http://lanrolia.org/identifier	String, .getIdentifier()
		this.checkCardMin1("http://lanrolia.org/identifier");
		//_title	http://lanrolia.org/title	String, .getTitle()
		this.checkCardMin1("http://lanrolia.org/title");
		//_description	http://lanrolia.org/description	String, .getDescription()
		this.checkCardMin1("http://lanrolia.org/description");

	}

	
	/********* Field identifier  ***********/

	/*
	An identifier for the study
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


	/********* Field title  ***********/

	/*
	The title of the study
Range: String	Cardinality: min. 1	Inverse property:	Defined in schema.org/Thing
	*/

	public String getTitle()
	{
		// Title uses the same schema.org IRI as in ProjectImpl, and the same one checked in
		// validate above.
		return this.getStringLit("http://lanrolia.org/title", false);
	}

	public void setTitle(String val)
	{
		this.setStringLit("http://lanrolia.org/title", val);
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
		// Dataset may hold any number of Data_sample references.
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


	/********* Field has_part  ***********/

	/*
	hasPart	Used to connect entities to their parts or pieces.
Range: observation_unit	Cardinality: any	Inverse property:	Defined in http://purl.obolibrary.org/obo/BFO_0000050
	*/

	public void remHasPart(observation_unit val)
	{
		this.remRef("http://oblaria.org/ontology/OblaRia#hasPart",val, true);
	}

	public List<? extends observation_unit >getAllHasPart()
	{
		// hasPart uses the same property IRI as in ProjectImpl and SampleImpl. Here its values are
		// read as observation_unit, a type from the PPEO package.
		return this.getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, observation_unit .class);
	}

	public void addHasPart(observation_unit val)
	{
		this.addRef("http://oblaria.org/ontology/OblaRia#hasPart",val);
	}

       

}
