/*
 * Backs Investigation with an RDF resource in a Domain. Like AssayImpl, it extends processImpl and
 * uses the same make path and one-predicate-per-accessor helpers. Identifier, title and
 * description are string literals. Contributors, datasets, the accountable person and the Study
 * parts in hasPart are references to other resources. validate runs processImpl's checks and then
 * checks the three literals.
 */
package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Data_sample;
import org.oblaria.ontology.OblaRia.domain.Investigation;
import org.oblaria.ontology.OblaRia.domain.Study;
import org.lanrolia.domain.Person;

public class InvestigationImpl extends processImpl implements Investigation
{
	/**
	 * Public constant naming the RDF class for Investigation; the methods here never read it.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Investigation";

	/**
	 * Protected, so code outside the package goes through make; both arguments pass unchanged to
	 * processImpl.
	 */
	protected InvestigationImpl(Domain domain, Resource inst)
	{
		super(domain, inst);
	}

	public static Investigation make(Domain domain, Resource resource, boolean direct)
	{
		synchronized(domain)
		{
			Object toRet = null;
			if(direct)
				toRet = new InvestigationImpl(domain, resource);
			else
			{
				// First lookup, under the Investigation interface. A non-null result that is not
				// an Investigation makes the else-if branch below throw a RuntimeException.
				toRet = domain.getObject(resource, Investigation.class);
				if(toRet == null)
				{
					// Reached only after a null first lookup. A fresh InvestigationImpl is built
					// only if this call returns null too.
					toRet = domain.getObjectFromResource(resource, Investigation.class, false);
					if(toRet == null)
						toRet = new InvestigationImpl(domain, resource);
				}
			else if(!(toRet instanceof Investigation))
				throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.InvestigationImpl expected");
			}
			return (Investigation) toRet;
		}
	}

	@Override
	public void validate()
	{
		super.validate();
		// Identifier, title and description are the properties this override checks, after
		// super.validate() has run processImpl's checks.
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/title");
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
	
	/**
	 * Title is a single string literal read with false as the second argument, like identifier and
	 * description here.
	 */
	public String getTitle()
	{
		return getStringLit("http://lanrolia.org/title", false);
	}
	
	public void setTitle(String val)
	{
		setStringLit("http://lanrolia.org/title", val);
	}
	
	public void remContributor(Person val)
	{
		remRef("http://lanrolia.org/contributor", val, true);
	}

	public List<? extends Person> getAllContributor()
	{
		// Passes Person.class as the element type. All three contributor methods use one
		// contributor predicate.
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
	 * Logical path uses the prefixed name fair:logicalPath, as in the other implementations here.
	 */
	@Override
	public String getLogicalPath()
	{return getExternalRef("fair:logicalPath",true);}
	@Override
	public void setLogicalPath(String val)
	{setExternalRef("fair:logicalPath",val);}
	
	public String getContentUrl()
	{
		// Passes true here, while AssetImpl passes false for this predicate.
		return getExternalRef("http://lanrolia.org/contentUrl", true);
	}
	
	public void setContentUrl(String val)
	{
		setExternalRef("http://lanrolia.org/contentUrl", val);
	}
	
	public void remDataset(Data_sample val)
	{
		remRef("http://lanrolia.org/dataset", val, true);
	}

	public List<? extends Data_sample> getAllDataset()
	{
		// Returns dataset entries as Data_sample objects, the element type AssayImpl also uses for
		// its dataset and hasPart lists.
		return getRefSet("http://lanrolia.org/dataset", true, Data_sample.class);
	}
	
	public void addDataset(Data_sample val)
	{
		addRef("http://lanrolia.org/dataset", val);
	}
	
	public Person getAccountablePerson()
	{
		return getRef("http://lanrolia.org/accountablePerson", true, Person.class);
	}
	
	public void setAccountablePerson(Person val)
	{
		// setRef receives Person.class along with the value; getAccountablePerson reads the same
		// predicate with that class.
		setRef("http://lanrolia.org/accountablePerson", val, Person.class);
	}
	
	/**
	 * Uses the same hasPart predicate as AssayImpl, which holds Data_sample parts there. Only the
	 * element class passed to getRefSet differs, Study here.
	 */
	public void remHasPart(Study val)
	{
		remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	public List<? extends Study> getAllHasPart()
	{
		return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Study.class);
	}
	
	public void addHasPart(Study val)
	{
		addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}
}
