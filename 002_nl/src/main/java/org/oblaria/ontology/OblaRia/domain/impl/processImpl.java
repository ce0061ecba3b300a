package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.process;
import org.lanrolia.domain.Person;

/**
 * Class implementation for: process
 *
 */
public class processImpl extends OWLThingImpl implements process {
	/**
	 * The Type IRI of this class.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#process";
	/**
	 * Protected, so code outside this package and its subclasses obtains instances through make
	 * rather than the constructor.
	 */
	protected processImpl(Domain domain, Resource resource) { super(domain, resource); }

	/**
	 * With doNotDereference set, a new processImpl is returned without consulting the domain.
	 * Otherwise an existing object for resource is reused.
	 */
	public static process make(Domain domain, Resource resource, boolean doNotDereference) {
		// Locking on the domain keeps the lookup-then-create sequence atomic for threads that
		// share that domain.
		synchronized(domain) {
			Object tmp = null;
			if (doNotDereference)
				tmp = new processImpl(domain, resource);
			else {
				tmp = domain.getObject(resource, process.class);
				if (tmp == null) {
					tmp = domain.getObjectFromResource(resource, process.class, false);
					if (tmp == null)
						tmp = new processImpl(domain, resource);
				} else if (!(tmp instanceof process)) {
					// Thrown only when the domain's existing object for resource does not
					// implement process.
					throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.processImpl expected");
				}
			}
			return (process)tmp;
		}
	}

		/**
		 * StudyImpl.validate calls this method first, so these checks also apply to every Study.
		 */
		@Override
	public void validate() {
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
	}

	@Override
	public String getIdentifier() {
		return getStringLit("http://lanrolia.org/identifier", false);
	}

	@Override
	public void setIdentifier(String val) {
		setStringLit("http://lanrolia.org/identifier", val);
	}

	@Override
	public void remContributor(Person val) {
		remRef("http://lanrolia.org/contributor", val, true);
	}

	@Override
	public List<? extends Person> getAllContributor() {
		return getRefSet("http://lanrolia.org/contributor", true, Person.class);
	}

	@Override
	public void addContributor(Person val) {
		addRef("http://lanrolia.org/contributor", val);
	}

	@Override
	public String getDescription() {
		return getStringLit("http://lanrolia.org/description", false);
	}

	@Override
	public void setDescription(String val) {
		setStringLit("http://lanrolia.org/description", val);
	}

	@Override
	public String getLogicalPath() {
		// The prefixed name fair:logicalPath is used, not a full IRI, so getter and setter must
		// keep the identical string.
		return getExternalRef("fair:logicalPath", true);
	}

	@Override
	public void setLogicalPath(String val) {
		setExternalRef("fair:logicalPath", val);
	}

	@Override
	public Person getAccountablePerson() {
		return (Person) getRef("http://lanrolia.org/accountablePerson", true, Person.class);
	}

	@Override
	public void setAccountablePerson(Person val) {
		setRef("http://lanrolia.org/accountablePerson", val, Person.class);
	}

}
