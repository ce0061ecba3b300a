/*
 * Backs Assay with an RDF resource held in a Domain. Each accessor passes one fixed predicate to a
 * helper inherited through processImpl, so the class declares no instance fields. Objects come
 * from make, which either wraps the resource directly or asks the domain twice before building a
 * new AssayImpl. validate runs processImpl's checks and then checks identifier and description.
 */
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
	 * Public constant for the RDF class this implementation stands for; no code in this class
	 * reads it.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Assay";

	/**
	 * Protected, so code outside this package that is not a subclass must get instances through
	 * make. The domain and resource go straight to processImpl.
	 */
	protected AssayImpl(Domain domain, Resource inst)
	{
		super(domain, inst);
	}

	/**
	 * direct=true always wraps resource in a new AssayImpl and skips every lookup.
	 */
	public static Assay make(Domain domain, Resource resource, boolean direct)
	{
		// Every make method shown locks the same domain. In the lookup path, a check followed by a
		// create cannot interleave with another make call on domain.
		synchronized(domain)
		{
			Object toRet = null;
			if(direct)
				toRet = new AssayImpl(domain, resource);
			else
			{
				// First lookup, for an object the domain already holds for resource under the
				// Assay interface. If the result is non-null, the else-if branch below throws a
				// RuntimeException unless it is an Assay; otherwise it is returned as is.
				toRet = domain.getObject(resource, Assay.class);
				if(toRet == null)
				{
					// Reached only when the first lookup returns null. A new AssayImpl is built
					// only when this call also yields null.
					toRet = domain.getObjectFromResource(resource, Assay.class, false);
					if(toRet == null)
						toRet = new AssayImpl(domain, resource);
				}
			else if(!(toRet instanceof Assay))
				throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.AssayImpl expected");
			}
			return (Assay) toRet;
		}
	}

	@Override
	public void validate()
	{
		// Runs first, so processImpl's constraints are checked before Assay's own.
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
	}

	public String getIdentifier()
	{
		return getStringLit("http://lanrolia.org/identifier", false);
	}
	
	public void setIdentifier(String val)
	{
		setStringLit("http://lanrolia.org/identifier", val);
	}
	
	public void remContributor(Person val)
	{
		remRef("http://lanrolia.org/contributor", val, true);
	}

	public List<? extends Person> getAllContributor()
	{
		// Passes Person.class as the element type of the returned list. The rem, getAll and add
		// methods for contributors all use the same contributor predicate.
		return getRefSet("http://lanrolia.org/contributor", true, Person.class);
	}
	
	public void addContributor(Person val)
	{
		addRef("http://lanrolia.org/contributor", val);
	}
	
	public String getDescription()
	{
		return getStringLit("http://lanrolia.org/description", false);
	}
	
	public void setDescription(String val)
	{
		setStringLit("http://lanrolia.org/description", val);
	}

	/**
	 * Passes false as the second argument, whereas AssetImpl.getName passes true for the same name
	 * predicate. The list methods below use this predicate too, so both views cover one property.
	 */
	@Override
	public String getName()
	{return getStringLit("http://lanrolia.org/name",false);}
	@Override
	public void setName(String val)
	{setStringLit("http://lanrolia.org/name",val);}
	
	public void remName(String val)
	{
		remStringLit("http://lanrolia.org/name", val, true);
	}

	public List<? extends String> getAllName()
	{
		return getStringLitSet("http://lanrolia.org/name", true);
	}
	
	public void addName(String val)
	{
		addStringLit("http://lanrolia.org/name", val);
	}
	
	public void remSop(String val)
	{
		// SOP values go through the ExternalRef helpers under the prefixed name mixs:sop rather
		// than a full IRI. Names, by contrast, use the string-literal helpers.
		remExternalRef("mixs:sop", val, true);
	}

	public List<? extends String> getAllSop()
	{
		return getExternalRefSet("mixs:sop", true);
	}
	
	public void addSop(String val)
	{
		addExternalRef("mixs:sop", val);
	}
	
	public String getContentUrl()
	{
		// Passes true, as InvestigationImpl does, while AssetImpl passes false for the same
		// content URL predicate.
		return getExternalRef("http://lanrolia.org/contentUrl", true);
	}
	
	public void setContentUrl(String val)
	{
		setExternalRef("http://lanrolia.org/contentUrl", val);
	}
	
	public void remAdditionalType(String val)
	{
		remExternalRef("http://lanrolia.org/additionalType", val, true);
	}

	public List<? extends String> getAllAdditionalType()
	{
		return getExternalRefSet("http://lanrolia.org/additionalType", true);
	}
	
	public void addAdditionalType(String val)
	{
		addExternalRef("http://lanrolia.org/additionalType", val);
	}

	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}
	
	/**
	 * Dataset and hasPart both hold Data_sample values but under different predicates, so adding
	 * to one list leaves the other unchanged.
	 */
	public void remDataset(Data_sample val)
	{
		remRef("http://lanrolia.org/dataset", val, true);
	}

	public List<? extends Data_sample> getAllDataset()
	{
		return getRefSet("http://lanrolia.org/dataset", true, Data_sample.class);
	}
	
	public void addDataset(Data_sample val)
	{
		addRef("http://lanrolia.org/dataset", val);
	}
	
	public Person getAccountablePerson()
	{
		// Reads a single reference typed by Person.class; setAccountablePerson writes the same
		// predicate.
		return getRef("http://lanrolia.org/accountablePerson", true, Person.class);
	}
	
	public void setAccountablePerson(Person val)
	{
		setRef("http://lanrolia.org/accountablePerson", val, Person.class);
	}
	
	public void remHasPart(Data_sample val)
	{
		remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	public List<? extends Data_sample> getAllHasPart()
	{
		return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Data_sample.class);
	}
	
	public void addHasPart(Data_sample val)
	{
		addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}
}
