package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Material_entity;
import org.lanrolia.domain.Person;

/**
 * Class implementation for: Material_entity
 *
 */
public class Material_entityImpl extends OWLThingImpl implements Material_entity {
	/**
	 * The Type IRI of this class.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Material_entity";
	/**
	 * Protected, so code outside this package and its subclasses obtains instances through make
	 * rather than the constructor.
	 */
	protected Material_entityImpl(Domain domain, Resource resource) { super(domain, resource); }

	/**
	 * Returns the wrapper for resource. With doNotDereference set, no lookup is done and a new
	 * wrapper is built on every call.
	 */
	public static Material_entity make(Domain domain, Resource resource, boolean doNotDereference) {
		// Locking on the domain keeps the lookup-then-create sequence atomic for threads that
		// share that domain.
		synchronized(domain) {
			Object tmp = null;
			if (doNotDereference)
				tmp = new Material_entityImpl(domain, resource);
			else {
				// An object the domain already holds wins. Only on null is the resource consulted,
				// and only if that also yields null is a new wrapper built.
				tmp = domain.getObject(resource, Material_entity.class);
				if (tmp == null) {
					tmp = domain.getObjectFromResource(resource, Material_entity.class, false);
					if (tmp == null)
						tmp = new Material_entityImpl(domain, resource);
				} else if (!(tmp instanceof Material_entity)) {
					throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.Material_entityImpl expected");
				}
			}
			// Objects from getObjectFromResource bypass the instanceof check above, so a wrong
			// type fails here with ClassCastException.
			return (Material_entity)tmp;
		}
	}

		/**
		 * The inherited checks run first. Then identifier, description and name are each passed to
		 * checkCardMin1.
		 */
		@Override
	public void validate() {
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
		checkCardMin1("http://lanrolia.org/name");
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
	public String getName() {
		return getStringLit("http://lanrolia.org/name", false);
	}

	@Override
	public void setName(String val) {
		setStringLit("http://lanrolia.org/name", val);
	}

	@Override
	public String getLogicalPath() {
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
