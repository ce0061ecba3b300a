package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Investigation;
import org.oblaria.ontology.OblaRia.domain.Project;
import org.lanrolia.domain.Person;

/**
 * Project extends Information_entityImpl, so the parent checks run before the ones in validate
 * below.
 */
public class ProjectImpl extends Information_entityImpl implements Project 
{
	/**
	 * RDF class IRI for Project. It shadows the constant of the same name in the parent classes.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Project";
	protected ProjectImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	//throws if the cached instance is not of Project
	public static Project make(Domain domain, Resource resource, boolean direct)
	{
		//synchronized to avoid multiple threads creating multiple instances (and overwriting)
		synchronized(domain)
		{
		   Object toRet = null;
           // With direct set, both lookups are skipped and a new wrapper is built, even if one
           // already exists for this resource.
           if(direct)
        	   toRet = new ProjectImpl(domain, resource);
           else
           {
		      // A cached object that is not a Project is not replaced; the call throws instead.
		      toRet = domain.getObject(resource, Project.class);

              //if there is a cached then no need to search in this domain
              if(toRet == null)
              {
		          toRet = domain.getObjectFromResource(resource, Project.class, false);

		          //if not already defined then create
		          if(toRet == null)
		    	     toRet = new ProjectImpl(domain, resource);
              }
              else if(toRet instanceof Project)
            	  ;
              else
                  throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.ProjectImpl expected");
          }
		     return (Project) toRet;
		}
	}
	
	/**
	 * After the parent checks, title, identifier and description must each have at least one
	 * value.
	 */
	public void validate()
	{
		super.validate();
		//_titel	http://lanrolia.org/title	String, .getTitle()
		this.checkCardMin1("http://lanrolia.org/title");
		//_identifier	http://lanrolia.org/identifier	String, .getIdentifier()
		this.checkCardMin1("http://lanrolia.org/identifier");
		//_description	http://lanrolia.org/description	String, .getDescription()
		this.checkCardMin1("http://lanrolia.org/description");

	}

	
	/********* Field title  ***********/

	/*
	The title of the project
Range: String	Cardinality: min. 1	Inverse property:	Defined in schema.org/Thing
	*/

	public String getTitle()
	{
		// Title uses the schema.org title IRI, the same one checked in validate. The two must
		// change together.
		return this.getStringLit("http://lanrolia.org/title", false);
	}

	public void setTitle(String val)
	{
		this.setStringLit("http://lanrolia.org/title", val);
	}


	/********* Field identifier  ***********/

	/*
	An identifier for the project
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


	/********* Field description  ***********/

	/*
	The description of the project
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


	/********* Field contact_person  ***********/

	/*
	The contact person for the project
Range: Person	Cardinality: 0..1	Inverse property:	Defined in contanct_person
	*/

	public Person getContactPerson()
	{
		// This property is a prefixed name, not a full IRI. The getter and setter must use the
		// identical string, or they address different properties.
		return this.getRef("base:contactPerson", true, Person .class);
	}

	public void setContactPerson(Person val)
	{
		this.setRef("base:contactPerson", val, Person .class);
	}


	/********* Field owns  ***********/

	/*
	A person that owns the entity on the base of predefine rules.
Range: Person	Cardinality: any	Inverse property:	Defined in schema.org/owns
	*/

	public void remOwns(Person val)
	{
		this.remRef("http://lanrolia.org/owns",val, true);
	}

	public List<? extends Person >getAllOwns()
	{
		return this.getRefSet("http://lanrolia.org/owns", true, Person .class);
	}

	public void addOwns(Person val)
	{
		this.addRef("http://lanrolia.org/owns",val);
	}


	/********* Field researcher  ***********/

	/*
	Researchers that are part of the project.
Range: Person	Cardinality: any	Inverse property:	Defined in researcher
	*/

	public void remResearcher(Person val)
	{
		// Like contactPerson, this is a prefixed name, so all three researcher accessors must
		// spell it the same way.
		this.remRef("base:researcher",val, true);
	}

	public List<? extends Person >getAllResearcher()
	{
		return this.getRefSet("base:researcher", true, Person .class);
	}

	public void addResearcher(Person val)
	{
		this.addRef("base:researcher",val);
	}

	@Override
	public String getLogicalPath() {
		return getExternalRef("fair:logicalPath", true);
	}

	@Override
	public void setLogicalPath(String val) {
		setExternalRef("fair:logicalPath", val);
	}


	/********* Field has_part  ***********/

	/*
	hasPart	Used to connect entities to their parts or pieces.
Range: Investigation	Cardinality: any	Inverse property:	Defined in http://purl.obolibrary.org/obo/BFO_0000050
	*/

	public void remHasPart(Investigation val)
	{
		this.remRef("http://oblaria.org/ontology/OblaRia#hasPart",val, true);
	}

	public List<? extends Investigation >getAllHasPart()
	{
		// hasPart uses the same property IRI as in SampleImpl and StudyImpl. Here its values are
		// read as Investigation.
		return this.getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Investigation .class);
	}

	public void addHasPart(Investigation val)
	{
		this.addRef("http://oblaria.org/ontology/OblaRia#hasPart",val);
	}

       

}
