package org.oblaria.ontology.OblaRia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Asset;

public class AssetImpl extends Information_entityImpl implements Asset 
{
	/**
	 * RDF class IRI for asset resources.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Asset";

	protected AssetImpl(Domain domain, Resource res)
	{super(domain,res);}

	/**
	 * The static make method, to get this object as instance of Asset.
	 * @return object
	 */
	public static Asset make(Domain domain,Resource res,boolean direct)
	{
		// Locking on the domain keeps lookup and creation atomic for this resource.
		synchronized(domain)
		{
			Object ret=null;
			// Direct mode always builds a new wrapper without consulting the domain.
			if(direct)
				ret=new AssetImpl(domain,res);
			else
			{
				ret=domain.getObject(res,org.oblaria.ontology.OblaRia.domain.Asset.class );
				if(ret==null)
				{
					// Falls back to building from the resource, and to a plain new wrapper if that
					// returns null.
					ret=domain.getObjectFromResource(res,Asset.class,false);
					if(ret==null)
						ret=new AssetImpl(domain,res);
				}
				else if(!(ret instanceof Asset))
					throw new  RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.AssetImpl expected");
			}
			return (Asset)ret;
		}
	}

	@Override
	public void validate()
	{
		// Information-entity checks run before the asset's own required properties.
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/name");
		checkCardMin1("http://lanrolia.org/contentUrl");
		checkCardMin1("http://lanrolia.org/sha256");
		checkCardMin1("http://lanrolia.org/contentSize");
		// Inline base64 content is required along with checksum and size, so an asset without it
		// fails validation.
		checkCardMin1("fair:base64");
	}

	//Implementation of org.oblaria.ontology.OblaRia.domain.Asset
	/**
	* Identifier property.
	*/
	@Override
	public String getIdentifier()
	{return getStringLit("http://lanrolia.org/identifier",false);}
	@Override
	public void setIdentifier(String val)
	{setStringLit("http://lanrolia.org/identifier",val);}


	/**
	* Name property. Function:Name of the asset, can be file name.
	*/
	@Override
	public String getName()
	{return getStringLit("http://lanrolia.org/name",false);}
	@Override
	public void setName(String val)
	{setStringLit("http://lanrolia.org/name",val);}


	/**
	* contentUrl property. Function:location of the asset.
	*/
	@Override
	public String getContentUrl()
	{return getExternalRef("http://lanrolia.org/contentUrl",false);}
	/**
	 * The content URL is written as an external reference, unlike the literal name and sha256, so
	 * getStringLit would not read it.
	 */
	@Override
	public void setContentUrl(String val)
	{setExternalRef("http://lanrolia.org/contentUrl",val);}


	/**
	* sha256 property. Function:sha256 hash value of the file.
	*/
	@Override
	public String getSha256()
	{return getStringLit("http://lanrolia.org/sha256",false);}
	@Override
	public void setSha256(String val)
	{setStringLit("http://lanrolia.org/sha256",val);}

	//Properties of superclass org.oblaria.ontology.OblaRia.domain.Information_entity
	/**
	* logicalPath property.
	*/
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	/**
	 * The logical path is also an external reference, under a prefixed key rather than a full IRI.
	 */
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}


	/**
	* content size property. Function:bytes size of the content.
	*/
	@Override
	public Long getContentSize()
	{return getLongLit("http://lanrolia.org/contentSize",false);}
	/**
	 * Size is stored through the long-literal accessors, not as a string.
	 */
	@Override
	public void setContentSize(Long val)
	{setLongLit("http://lanrolia.org/contentSize",val);}


	/**
	* base64 content property. Function:base 64 string placeholder for file content.
	*/
	@Override
	public String getBase64()
	{return getStringLit("fair:base64",false);}
	@Override
	public void setBase64(String val)
	{setStringLit("fair:base64",val);}





}
