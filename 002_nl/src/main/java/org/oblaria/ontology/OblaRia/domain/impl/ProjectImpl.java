package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Investigation;
import org.oblaria.ontology.OblaRia.domain.Project;
import org.lanrolia.domain.Person;

/**
 * Class implementation for: Project
 *
 */
public class ProjectImpl extends Information_entityImpl implements Project {
	/**
	 * The Type IRI of this class.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Project";
	/**
	 * Protected, so code outside this package and its subclasses obtains instances through make
	 * rather than the constructor.
	 */
	protected ProjectImpl(Domain domain, Resource resource) { super(domain, resource); }

	/**
	 * With doNotDereference set, a new ProjectImpl is returned without consulting the domain.
	 * Otherwise an existing object for resource is reused.
	 */
	public static Project make(Domain domain, Resource resource, boolean doNotDereference) {
		// Locking on the domain keeps the lookup-then-create sequence atomic for threads that
		// share that domain.
		synchronized(domain) {
			Object tmp = null;
			if (doNotDereference)
				tmp = new ProjectImpl(domain, resource);
			else {
				tmp = domain.getObject(resource, Project.class);
				if (tmp == null) {
					// Reached only when the domain holds no object for resource. A null result
					// here falls back to a new ProjectImpl.
					tmp = domain.getObjectFromResource(resource, Project.class, false);
					if (tmp == null)
						tmp = new ProjectImpl(domain, resource);
				} else if (!(tmp instanceof Project)) {
					// Thrown only when the domain's existing object for resource does not
					// implement Project.
					throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.ProjectImpl expected");
				}
			}
			return (Project)tmp;
		}
	}

		/**
		 * Information_entityImpl's checks run first. Then title, identifier and description are
		 * each passed to checkCardMin1.
		 */
		@Override
	public void validate() {
		super.validate();
		checkCardMin1("http://lanrolia.org/title");
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/description");
	}

	@Override
	public String getTitle() {
		return getStringLit("http://lanrolia.org/title", false);
	}

	@Override
	public void setTitle(String val) {
		setStringLit("http://lanrolia.org/title", val);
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
	public String getDescription() {
		return getStringLit("http://lanrolia.org/description", false);
	}

	@Override
	public void setDescription(String val) {
		setStringLit("http://lanrolia.org/description", val);
	}

	@Override
	public Person getContactPerson() {
		// Uses the prefixed name base:contactPerson rather than a full IRI, so getter and setter
		// must keep the identical string.
		return (Person) getRef("base:contactPerson", true, Person.class);
	}

	@Override
	public void setContactPerson(Person val) {
		setRef("base:contactPerson", val, Person.class);
	}

	@Override
	public void remOwns(Person val) {
		remRef("http://lanrolia.org/owns", val, true);
	}

	@Override
	public List<? extends Person> getAllOwns() {
		return getRefSet("http://lanrolia.org/owns", true, Person.class);
	}

	@Override
	public void addOwns(Person val) {
		addRef("http://lanrolia.org/owns", val);
	}

	@Override
	public void remResearcher(Person val) {
		remRef("base:researcher", val, true);
	}

	@Override
	public List<? extends Person> getAllResearcher() {
		return getRefSet("base:researcher", true, Person.class);
	}

	@Override
	public void addResearcher(Person val) {
		addRef("base:researcher", val);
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
	public void remHasPart(Investigation val) {
		remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	@Override
	public List<? extends Investigation> getAllHasPart() {
		// The same hasPart predicate is used by SampleImpl and StudyImpl. Here its values are read
		// back as Investigation.
		return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Investigation.class);
	}

	@Override
	public void addHasPart(Investigation val) {
		addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}

}
