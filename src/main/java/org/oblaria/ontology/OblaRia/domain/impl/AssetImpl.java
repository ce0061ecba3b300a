/*
 * Backs Asset with an RDF resource in a Domain, using the same path as AssayImpl: make wraps the
 * resource directly, or looks up and then creates. Each get/set pair maps to one predicate through
 * helpers inherited from Information_entityImpl. validate runs the inherited checks, then checks
 * identifier and content URL. Data_sampleImpl extends this class.
 */
package org.oblaria.ontology.OblaRia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Asset;

public class AssetImpl extends Information_entityImpl implements Asset
{
	/**
	 * Data_sampleImpl declares its own TypeIRI, which hides this field rather than replacing it.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Asset";

	protected AssetImpl(Domain domain, Resource inst)
	{
		super(domain, inst);
	}

	/**
	 * Follows the same lookup-then-create path as AssayImpl.make, with both lookups keyed by the
	 * Asset interface. Data_sampleImpl's static make hides this method rather than overriding it.
	 */
	public static Asset make(Domain domain, Resource resource, boolean direct)
	{
		synchronized(domain)
		{
			Object toRet = null;
			if(direct)
				toRet = new AssetImpl(domain, resource);
			else
			{
				toRet = domain.getObject(resource, Asset.class);
				if(toRet == null)
				{
					toRet = domain.getObjectFromResource(resource, Asset.class, false);
					if(toRet == null)
						toRet = new AssetImpl(domain, resource);
				}
			else if(!(toRet instanceof Asset))
				throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.AssetImpl expected");
			}
			return (Asset) toRet;
		}
	}

	@Override
	public void validate()
	{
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
		// Passes true, whereas AssayImpl.getName passes false for this name predicate.
		return getStringLit("http://lanrolia.org/name", true);
	}
	
	public void setName(String val)
	{
		setStringLit("http://lanrolia.org/name", val);
	}
	
	public String getBase64()
	{
		// The base64 content is stored under a pelritro.nl predicate, not a schema.org one.
		return getStringLit("http://pelritro.nl/ontology/base64", true);
	}
	
	public void setBase64(String val)
	{
		setStringLit("http://pelritro.nl/ontology/base64", val);
	}
	
	public String getContentUrl()
	{
		// Content URL is one of the two properties validate checks here. This getter passes false,
		// where AssayImpl and InvestigationImpl pass true.
		return getExternalRef("http://lanrolia.org/contentUrl", false);
	}
	
	public void setContentUrl(String val)
	{
		setExternalRef("http://lanrolia.org/contentUrl", val);
	}
	
	public String getSha256()
	{
		// The digest is a string literal set independently of the base64 content; no code in this
		// class computes or compares it.
		return getStringLit("http://lanrolia.org/sha256", true);
	}
	
	public void setSha256(String val)
	{
		setStringLit("http://lanrolia.org/sha256", val);
	}

	//Properties of superclass org.oblaria.ontology.OblaRia.domain.Information_entity
	/**
	* logicalPath property.
	*/
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}
	
	public Long getContentSize()
	{
		// Uses the long-literal helpers, which makes content size the only numeric property in
		// these classes.
		return getLongLit("http://lanrolia.org/contentSize", true);
	}
	
	public void setContentSize(Long val)
	{
		setLongLit("http://lanrolia.org/contentSize", val);
	}
}
