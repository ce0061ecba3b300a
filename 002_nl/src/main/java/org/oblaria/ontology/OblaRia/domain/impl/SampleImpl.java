package org.oblaria.ontology.OblaRia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Assay;
import org.oblaria.ontology.OblaRia.domain.Sample;
import org.lanrolia.domain.Person;

/**
 * Class implementation for: Sample
 *
 */
public class SampleImpl extends Material_entityImpl implements Sample {
	/**
	 * The Type IRI of this class.
	 */
	public static final String TypeIRI = "http://oblaria.org/ontology/OblaRia#Sample";
	/**
	 * Protected, so code outside this package and its subclasses obtains instances through make
	 * rather than the constructor.
	 */
	protected SampleImpl(Domain domain, Resource resource) { super(domain, resource); }

	/**
	 * With doNotDereference set, a new SampleImpl is returned without consulting the domain.
	 * Otherwise an existing object for resource is reused.
	 */
	public static Sample make(Domain domain, Resource resource, boolean doNotDereference) {
		// Locking on the domain keeps the lookup-then-create sequence atomic for threads that
		// share that domain.
		synchronized(domain) {
			Object tmp = null;
			if (doNotDereference)
				tmp = new SampleImpl(domain, resource);
			else {
				tmp = domain.getObject(resource, Sample.class);
				if (tmp == null) {
					// Reached only when the domain holds no object for resource. A null result
					// here falls back to a new SampleImpl.
					tmp = domain.getObjectFromResource(resource, Sample.class, false);
					if (tmp == null)
						tmp = new SampleImpl(domain, resource);
				} else if (!(tmp instanceof Sample)) {
					throw new RuntimeException("Instance of org.oblaria.ontology.OblaRia.domain.impl.SampleImpl expected");
				}
			}
			// Objects from getObjectFromResource bypass the instanceof check, so a wrong type
			// fails here with ClassCastException.
			return (Sample)tmp;
		}
	}

		/**
		 * Material_entityImpl.validate already checks these same three properties, so each check
		 * runs twice. Dropping them here would still leave them required.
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

	@Override
	public void remHasPart(Assay val) {
		remRef("http://oblaria.org/ontology/OblaRia#hasPart", val, true);
	}

	@Override
	public List<? extends Assay> getAllHasPart() {
		// hasPart values are read back as Assay, while the same predicate yields Investigation in
		// ProjectImpl.
		return getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true, Assay.class);
	}

	@Override
	public void addHasPart(Assay val) {
		addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
	}

}
