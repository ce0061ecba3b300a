/*
 * Backs Data_sample with an RDF resource. It extends AssetImpl and overrides every accessor with a
 * body identical to AssetImpl's, so it reads and writes the same predicates with the same flags.
 * Its own static make creates Data_sampleImpl objects and asks the domain under the Data_sample
 * interface. validate chains to AssetImpl.validate before its own checks.
 */
package org.oblaria.ontology.OblaRia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;

public class Data_sampleImpl extends AssetImpl implements Data_sample
{
	/**
	 * A separate static field that hides AssetImpl.TypeIRI; which value is read depends on the
	 * class named where it is accessed.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Data_sample";

	protected Data_sampleImpl(Domain domain, Resource inst)
	{
		super(domain, inst);
	}

	/**
	 * Static, so it hides AssetImpl.make instead of overriding it. Calling AssetImpl.make never
	 * reaches this code. The fallback here builds a Data_sampleImpl.
	 */
	public static Data_sample make(Domain domain, Resource resource, boolean direct)
	{
		synchronized(domain)
		{
			Object toRet = null;
			if(direct)
				toRet = new Data_sampleImpl(domain, resource);
			else
			{
				// A non-null result that is not a Data_sample raises the RuntimeException in the
				// else-if branch below.
				toRet = domain.getObject(resource, Data_sample.class);
				if(toRet == null)
				{
					toRet = domain.getObjectFromResource(resource, Data_sample.class, false);
					if(toRet == null)
						toRet = new Data_sampleImpl(domain, resource);
				}
			else if(!(toRet instanceof Data_sample))
				throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.Data_sampleImpl expected");
			}
			return (Data_sample) toRet;
		}
	}

	@Override
	public void validate()
	{
		// Runs AssetImpl.validate, which already checks identifier and content URL before the two
		// calls below.
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/contentUrl");
	}

	public String getIdentifier()
	{
		return getStringLit("http://lanrolia.org/identifier", false);
	}
	
	public void setIdentifier(String val)
	{
		setStringLit("http://lanrolia.org/identifier", val);
	}
	
	public String getName()
	{
		return getStringLit("http://lanrolia.org/name", true);
	}
	
	public void setName(String val)
	{
		setStringLit("http://lanrolia.org/name", val);
	}
	
	public String getBase64()
	{
		return getStringLit("http://pelritro.nl/ontology/base64", true);
	}
	
	public void setBase64(String val)
	{
		setStringLit("http://pelritro.nl/ontology/base64", val);
	}
	
	public String getContentUrl()
	{
		return getExternalRef("http://lanrolia.org/contentUrl", false);
	}
	
	public void setContentUrl(String val)
	{
		setExternalRef("http://lanrolia.org/contentUrl", val);
	}
	
	public String getSha256()
	{
		return getStringLit("http://lanrolia.org/sha256", true);
	}
	
	public void setSha256(String val)
	{
		setStringLit("http://lanrolia.org/sha256", val);
	}

	//Properties of superclass org.oblaria.ontology.OblaRia.domain.Information_entity
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}
	
	public Long getContentSize()
	{
		return getLongLit("http://lanrolia.org/contentSize", true);
	}
	
	public void setContentSize(Long val)
	{
		setLongLit("http://lanrolia.org/contentSize", val);
	}
}
