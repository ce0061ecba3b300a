/*
 * Backs the Person interface with RDF properties on a Jena resource held by a Domain. Instances
 * come from make, which reuses the Domain's existing wrapper for a resource unless asked to build
 * one directly. Each accessor then reads or writes one property through inherited helpers, and
 * validate checks that the required properties are present.
 */
package org.lanrolia.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.lanrolia.domain.Organization;
import org.lanrolia.domain.Person;

public class PersonImpl extends OWLThingImpl implements Person {

	public static final String TypeIRI = "http://lanrolia.org/Person";

	/**
	* Constructor
	*/
	protected PersonImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	/**
	 * The whole lookup holds the domain's lock, so two threads cannot both miss the cache and
	 * create separate wrappers for one resource. With direct=true every lookup is skipped;
	 * otherwise the cached object is tried first, then one built from the resource, and only then
	 * a new PersonImpl.
	 */
	public static Person make(Domain domain, Resource resource, boolean direct) {
		synchronized(domain)  {
			Object toRet = null;
			if(direct)  
				toRet = new PersonImpl(domain, resource); // Create the instance without looking up exisiting object
			else { 
				toRet = domain.getObject(resource, Person.class); // Make sure URI's are unique
				if (toRet == null) {
					toRet = domain.getObjectFromResource(resource, Person.class, false);
					if (toRet == null) 
						toRet = new PersonImpl(domain, resource);
				}
				else if (!(toRet instanceof Person))
					throw new RuntimeException("Instance of org.lanrolia.domain.impl.PersonImpl expected");
			}
			return (Person) toRet;
		}
	}

	/**
	 * Runs the inherited checks first, then requires at least one email, familyName and givenName.
	 * These three getters pass false to their read helper, while optional fields such as jobTitle
	 * and department pass true.
	 */
	public void validate() {
		super.validate();
		this.checkCardMin1("http://lanrolia.org/email");
		this.checkCardMin1("http://lanrolia.org/familyName");
		this.checkCardMin1("http://lanrolia.org/givenName");
	}

	/**
	 * The orcid uses the prefixed name base:orcid rather than a full IRI and is stored as an
	 * external reference.
	 */
	public String getOrcid() {
		return this.getExternalRef("base:orcid", true);
	}
	public void setOrcid(String val) {
		this.setExternalRef("base:orcid", val);
	}

	public void remMemberOf(Organization val) {
		this.remRef("http://lanrolia.org/memberOf", val, true);
	}

	public List<? extends Organization> getAllMemberOf() {
		return this.getRefSet("http://lanrolia.org/memberOf", true, Organization.class);
	}
	public void addMemberOf(Organization val) {
		this.addRef("http://lanrolia.org/memberOf", val);
	}

	public String getJobTitle() {
		return this.getStringLit("http://lanrolia.org/jobTitle", true);
	}
	public void setJobTitle(String val) {
		this.setStringLit("http://lanrolia.org/jobTitle",val);
	}

	/**
	 * The email is stored as an external reference rather than a string literal.
	 */
	public String getEmail() {
		return this.getExternalRef("http://lanrolia.org/email", false);
	}
	public void setEmail(String val) {
		this.setExternalRef("http://lanrolia.org/email", val);
	}

	public String getFamilyName() {
		return this.getStringLit("http://lanrolia.org/familyName", false);
	}
	public void setFamilyName(String val) {
		this.setStringLit("http://lanrolia.org/familyName",val);
	}

	public String getDepartment() {
		return this.getStringLit("http://lanrolia.org/department", true);
	}
	public void setDepartment(String val) {
		this.setStringLit("http://lanrolia.org/department",val);
	}

	public String getGivenName() {
		return this.getStringLit("http://lanrolia.org/givenName", false);
	}
	public void setGivenName(String val) {
		this.setStringLit("http://lanrolia.org/givenName",val);
	}
}
