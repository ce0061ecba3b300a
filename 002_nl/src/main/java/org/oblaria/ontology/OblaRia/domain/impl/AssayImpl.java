package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Assay;
import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.lanrolia.domain.Person;

public class AssayImpl extends processImpl implements Assay 
{
	/**
	 * RDF class IRI for assay resources.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Assay";

	protected AssayImpl(Domain domain, Resource res)
	{super(domain,res);}

	/**
	 * The static make method, to get this object as instance of Assay.
	 * @return object
	 */
	public static Assay make(Domain domain,Resource res,boolean direct)
	{
		// Locks on the domain so two threads cannot both miss the lookup and create separate
		// wrappers for one resource.
		synchronized(domain)
		{
			Object ret=null;
			// Direct mode skips every lookup and always builds a new wrapper, even if one already
			// exists for this resource.
			if(direct)
				ret=new AssayImpl(domain,res);
			else
			{
				// If the cached object is of another type, a RuntimeException is thrown instead of
				// a failing cast.
				ret=domain.getObject(res,org.oblaria.ontology.OblaRia.domain.Assay.class );
				if(ret==null)
				{
					// Nothing registered yet, so try building from the resource, and wrap it
					// directly only if that also yields null.
					ret=domain.getObjectFromResource(res,Assay.class,false);
					if(ret==null)
						ret=new AssayImpl(domain,res);
				}
				else if(!(ret instanceof Assay))
					throw new  RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.AssayImpl expected");
			}
			return (Assay)ret;
		}
	}

	@Override
	public void validate()
	{
		// Process-level checks run first, then the assay's own required properties.
		super.validate();
		// Identifier, description and name must each be present for a valid assay.
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
		checkCardMin1("http://lanrolia.org/name");
	}

	//Implementation of org.oblaria.ontology.OblaRia.domain.Assay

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

	@Override
	public String getName()
	{return getStringLit("http://lanrolia.org/name",false);}
	@Override
	public void setName(String val)
	{setStringLit("http://lanrolia.org/name",val);}


	/**
	 * The SOP uses a prefixed key rather than a full IRI, so add, remove and list must all pass
	 * this same string.
	 */
	@Override
	public void remSop(String val)
	{remExternalRef("mixs:sop", val, true);}

	/**
	 * Returns the raw strings, not wrapped domain objects.
	 */
	@Override
	public List<? extends String> getAllSop()
	{return getExternalRefSet("mixs:sop",true);}
	@Override
	public void addSop(String val)
	{addExternalRef("mixs:sop",val);}


	@Override
	public void remAdditionalType(String val)
	{remExternalRef("http://lanrolia.org/additionalType", val, true);}

	@Override
	public List<? extends String> getAllAdditionalType()
	{return getExternalRefSet("http://lanrolia.org/additionalType",true);}
	@Override
	public void addAdditionalType(String val)
	{addExternalRef("http://lanrolia.org/additionalType",val);}


	/**
	 * The logical path goes through the external-reference accessors, not string literals, so it
	 * must be read back with getExternalRef.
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
	 * Only Data_sample is accepted here, while Investigation uses the same hasPart IRI for
	 * studies.
	 */
	@Override
	public void remHasPart(Data_sample val)
	{remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);}

	@Override
	public List<? extends Data_sample> getAllHasPart()
	{return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart",true,Data_sample.class);}

	@Override
	public void addHasPart(Data_sample val)
	{addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);}






}
