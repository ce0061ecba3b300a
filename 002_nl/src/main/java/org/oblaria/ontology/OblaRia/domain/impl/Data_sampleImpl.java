package org.oblaria.ontology.OblaRia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;

public class Data_sampleImpl extends AssetImpl implements Data_sample 
{
	/**
	 * Has its own type IRI, while every accessor below matches the one inherited from AssetImpl.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Data_sample";

	protected Data_sampleImpl(Domain domain, Resource res)
	{super(domain,res);}

	/**
	 * The static make method, to get this object as instance of Data_sample.
	 * @return object
	 */
	public static Data_sample make(Domain domain,Resource res,boolean direct)
	{
		// Locking on the domain keeps lookup and creation atomic for this resource.
		synchronized(domain)
		{
			Object ret=null;
			// Direct mode always creates a new wrapper and bypasses any registered object.
			if(direct)
				ret=new Data_sampleImpl(domain,res);
			else
			{
				// A registered object that is not a Data_sample is rejected below with a
				// RuntimeException.
				ret=domain.getObject(res,org.oblaria.ontology.OblaRia.domain.Data_sample.class );
				if(ret==null)
				{
					ret=domain.getObjectFromResource(res,Data_sample.class,false);
					// Only when both lookups return null is a fresh wrapper created.
					if(ret==null)
						ret=new Data_sampleImpl(domain,res);
				}
				else if(!(ret instanceof Data_sample))
					throw new  RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.Data_sampleImpl expected");
			}
			return (Data_sample)ret;
		}
	}

	@Override
	public void validate()
	{
		// Asset's checks run first through super.validate.
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/name");
		checkCardMin1("http://lanrolia.org/contentUrl");
		checkCardMin1("http://lanrolia.org/sha256");
		checkCardMin1("http://lanrolia.org/contentSize");
		checkCardMin1("fair:base64");
	}

	//Implementation of org.oblaria.ontology.OblaRia.domain.Data_sample
	//Properties of superclass org.oblaria.ontology.OblaRia.domain.Asset
	@Override
	public String getIdentifier()
	{return getStringLit("http://lanrolia.org/identifier",false);}
	@Override
	public void setIdentifier(String val)
	{setStringLit("http://lanrolia.org/identifier",val);}


	@Override
	public String getName()
	{return getStringLit("http://lanrolia.org/name",false);}
	@Override
	public void setName(String val)
	{setStringLit("http://lanrolia.org/name",val);}


	@Override
	public String getContentUrl()
	{return getExternalRef("http://lanrolia.org/contentUrl",false);}
	/**
	 * Written as an external reference, so it must be read with getExternalRef as the getter does.
	 */
	@Override
	public void setContentUrl(String val)
	{setExternalRef("http://lanrolia.org/contentUrl",val);}


	@Override
	public String getSha256()
	{return getStringLit("http://lanrolia.org/sha256",false);}
	@Override
	public void setSha256(String val)
	{setStringLit("http://lanrolia.org/sha256",val);}

	//Properties of superclass org.oblaria.ontology.OblaRia.domain.Information_entity
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	/**
	 * Uses the prefixed logicalPath key, and the getter must pass the same string.
	 */
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}


	@Override
	public Long getContentSize()
	{return getLongLit("http://lanrolia.org/contentSize",false);}
	/**
	 * A null Long is passed straight to setLongLit.
	 */
	@Override
	public void setContentSize(Long val)
	{setLongLit("http://lanrolia.org/contentSize",val);}


	@Override
	public String getBase64()
	{return getStringLit("fair:base64",false);}
	@Override
	public void setBase64(String val)
	{setStringLit("fair:base64",val);}




}
