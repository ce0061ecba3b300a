package org.oblaria.ontology.OblaRia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Information_entity;

/**
 * Maps an Information_entity onto an RDF resource. AssetImpl and ProjectImpl extend it; it only
 * holds the logical path.
 */
public class Information_entityImpl extends OWLThingImpl implements Information_entity
{
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Information_entity";

	protected Information_entityImpl(Domain domain, Resource inst)
	{
		super(domain, inst);
	}

	public static Information_entity make(Domain domain, Resource resource, boolean direct)
	{
		synchronized(domain)
		{
			Object toRet = null;
			if(direct)
				toRet = new Information_entityImpl(domain, resource);
			else
			{
				toRet = domain.getObject(resource, Information_entity.class);
				if(toRet == null)
				{
					toRet = domain.getObjectFromResource(resource, Information_entity.class, false);
					if(toRet == null)
						toRet = new Information_entityImpl(domain, resource);
				}
			else if(!(toRet instanceof Information_entity))
				throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.Information_entityImpl expected");
			}
			return (Information_entity) toRet;
		}
	}

	/**
	 * The logical path is optional, so nothing is required beyond the inherited checks.
	 */
	@Override
	public void validate()
	{
		super.validate();
	}

	public String getLogicalPath()
	{
		return getExternalRef("fair:logicalPath", true);
	}

	public void setLogicalPath(String val)
	{
		setExternalRef("fair:logicalPath", val);
	}
}
