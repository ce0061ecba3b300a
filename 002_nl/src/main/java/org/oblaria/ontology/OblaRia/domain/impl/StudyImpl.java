package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Study;
import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

/**
 * Class implementation for: Study
 *
 */
public class StudyImpl extends processImpl implements Study {
	/**
	 * The Type IRI of this class.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Study";
	/**
	 * Protected, so code outside this package and its subclasses obtains instances through make
	 * rather than the constructor.
	 */
	protected StudyImpl(Domain domain, Resource resource) { super(domain, resource); }

	/**
	 * With doNotDereference set, a new StudyImpl is returned without consulting the domain.
	 * Otherwise an existing object for resource is reused.
	 */
	public static Study make(Domain domain, Resource resource, boolean doNotDereference) {
		// Locking on the domain keeps the lookup-then-create sequence atomic for threads that
		// share that domain.
		synchronized(domain) {
			Object tmp = null;
			if (doNotDereference)
				tmp = new StudyImpl(domain, resource);
			else {
				// The domain's existing object wins. The resource is consulted next, and a new
				// StudyImpl is built only if both give null.
				tmp = domain.getObject(resource, Study.class);
				if (tmp == null) {
					tmp = domain.getObjectFromResource(resource, Study.class, false);
					if (tmp == null)
						tmp = new StudyImpl(domain, resource);
				} else if (!(tmp instanceof Study)) {
					throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.StudyImpl expected");
				}
			}
			// Objects from getObjectFromResource bypass the instanceof check, so a wrong type
			// fails here with ClassCastException.
			return (Study)tmp;
		}
	}

		/**
		 * processImpl.validate already checks identifier and description. Title is the only
		 * requirement this class adds.
		 */
		@Override
	public void validate() {
		super.validate();
		checkCardMin1("http://lanrolia.org/identifier");
		checkCardMin1("http://lanrolia.org/title");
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
	public String getTitle() {
		return getStringLit("http://lanrolia.org/title", false);
	}

	@Override
	public void setTitle(String val) {
		setStringLit("http://lanrolia.org/title", val);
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
		return getExternalRef("fair:logicalPath", true);
	}

	@Override
	public void setLogicalPath(String val) {
		setExternalRef("fair:logicalPath", val);
	}

	@Override
	public Person getAccountablePerson() {
		// accountablePerson is read as a single Person through getRef, while contributor is read
		// as a list through getRefSet.
		return (Person) getRef("http://lanrolia.org/accountablePerson", true, Person.class);
	}

	@Override
	public void setAccountablePerson(Person val) {
		setRef("http://lanrolia.org/accountablePerson", val, Person.class);
	}

	@Override
	public void remHasPart(observation_unit val) {
		remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	@Override
	public List<? extends observation_unit> getAllHasPart() {
		// hasPart values are read back as observation_unit. The same predicate is typed
		// differently in ProjectImpl and SampleImpl.
		return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, observation_unit.class);
	}

	@Override
	public void addHasPart(observation_unit val) {
		addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}

}
