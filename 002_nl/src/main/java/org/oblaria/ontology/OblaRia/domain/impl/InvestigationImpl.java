package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Investigation;
import org.oblaria.ontology.OblaRia.domain.Study;
import org.lanrolia.domain.Person;

public class InvestigationImpl extends processImpl implements Investigation 
{
	/**
	 * RDF class IRI for investigation resources.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Investigation";

	protected InvestigationImpl(Domain domain, Resource res)
	{super(domain,res);}

	/**
	 * The static make method, to get this object as instance of Investigation.
	 * @return object
	 */
	public static Investigation make(Domain domain,Resource res,boolean direct)
	{
		// Locks on the domain so concurrent callers cannot create two wrappers for one resource.
		synchronized(domain)
		{
			Object ret=null;
			// Direct mode never consults the domain and always returns a new wrapper.
			if(direct)
				ret=new InvestigationImpl(domain,res);
			else
			{
				// A cached object of the wrong type causes a RuntimeException rather than a
				// failing cast.
				ret=domain.getObject(res,org.oblaria.ontology.OblaRia.domain.Investigation.class );
				if(ret==null)
				{
					// Builds from the resource when nothing is registered, and wraps it directly
					// only if that also returns null.
					ret=domain.getObjectFromResource(res,Investigation.class,false);
					if(ret==null)
						ret=new InvestigationImpl(domain,res);
				}
				else if(!(ret instanceof Investigation))
					throw new  RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.InvestigationImpl expected");
			}
			return (Investigation)ret;
		}
	}

	@Override
	public void validate()
	{
		// Process-level checks run first.
		super.validate();
		// Identifier, title and description are required, and title replaces the assay's name
		// requirement.
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/title");
		checkCardMin1("http://lanrolia.org/description");
	}

	//Implementation of org.oblaria.ontology.OblaRia.domain.Investigation

	//Properties of superclass org.oblaria.ontology.OblaRia.domain.process
	@Override
	public String getIdentifier()
	{return getStringLit("http://lanrolia.org/identifier",false);}
	@Override
	public void setIdentifier(String val)
	{setStringLit("http://lanrolia.org/identifier",val);}


	@Override
	public void remContributor(Person val)
	{remRef("http://lanrolia.org/contributor", val, true);}

	@Override
	public List<? extends Person> getAllContributor()
	{return getRefSet("http://lanrolia.org/contributor",true,Person.class);}

	@Override
	public void addContributor(Person val)
	{addRef("http://lanrolia.org/contributor", val);}


	@Override
	public String getDescription()
	{return getStringLit("http://lanrolia.org/description",false);}
	@Override
	public void setDescription(String val)
	{setStringLit("http://lanrolia.org/description",val);}

	/**
	 * Title is an investigation property that Assay does not have.
	 */
	@Override
	public String getTitle()
	{return getStringLit("http://lanrolia.org/title",false);}
	@Override
	public void setTitle(String val)
	{setStringLit("http://lanrolia.org/title",val);}


	/**
	 * Read through the external-reference accessors, so it must be written with setExternalRef.
	 */
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}


	/**
	 * The result of getRef is cast to Person.
	 */
	@Override
	public Person getAccountablePerson()
	{return (Person)getRef("http://lanrolia.org/accountablePerson",true,Person.class);}
	@Override
	public void setAccountablePerson(Person val)
	{setRef("http://lanrolia.org/accountablePerson",val,Person.class);}


	/**
	 * Parts here are studies, under the same hasPart IRI that Assay uses for data samples.
	 */
	@Override
	public void remHasPart(Study val)
	{remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);}

	@Override
	public List<? extends Study> getAllHasPart()
	{return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart",true,Study.class);}

	@Override
	public void addHasPart(Study val)
	{addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);}






}
