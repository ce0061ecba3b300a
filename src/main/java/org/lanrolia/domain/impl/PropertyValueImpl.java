/*
 * Backs PropertyValue with properties of a Jena resource in a Domain, using the same make,
 * validate and per-property accessor pattern as PersonImpl.
 */
package org.lanrolia.domain.impl;

import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThingImpl;

import org.apache.jena.rdf.model.Resource;
import org.lanrolia.domain.PropertyValue;

public class PropertyValueImpl extends OWLThingImpl implements PropertyValue {

	public static final String TypeIRI = "http://lanrolia.org/PropertyValue";

	/**
	* Constructor
	*/
	protected PropertyValueImpl(Domain domain, Resource resource) {
		super(domain, resource);
	}

	/**
	 * Synchronizing on domain keeps lookup and creation atomic. With direct=true a new wrapper is
	 * always built; otherwise an existing object is preferred, and a found object that is not a
	 * PropertyValue raises RuntimeException.
	 */
	public static PropertyValue make(Domain domain, Resource resource, boolean direct) {
		synchronized(domain)  {
			Object toRet = null;
			if(direct)  
				toRet = new PropertyValueImpl(domain, resource); // Create the instance without looking up exisiting object
			else { 
				toRet = domain.getObject(resource, PropertyValue.class); // Make sure URI's are unique
				if (toRet == null) {
					toRet = domain.getObjectFromResource(resource, PropertyValue.class, false);
					if (toRet == null) 
						toRet = new PropertyValueImpl(domain, resource);
				}
				else if (!(toRet instanceof PropertyValue))
					throw new RuntimeException("Instance of org.lanrolia.domain.impl.PropertyValueImpl expected");
			}
			return (PropertyValue) toRet;
		}
	}

	/**
	 * Requires name, value and propertyId. The unitCode is left unchecked, and its getter passes
	 * true where the required fields pass false.
	 */
	public void validate() {
		super.validate();
		this.checkCardMin1("http://lanrolia.org/name");
		this.checkCardMin1("http://lanrolia.org/value");
		this.checkCardMin1("http://lanrolia.org/propertyId");
	}

	public String getName() {
		return this.getStringLit("http://lanrolia.org/name", false);
	}
	public void setName(String val) {
		this.setStringLit("http://lanrolia.org/name",val);
	}

	public String getValue() {
		return this.getStringLit("http://lanrolia.org/value", false);
	}
	public void setValue(String val) {
		this.setStringLit("http://lanrolia.org/value",val);
	}

	public String getUnitCode() {
		return this.getStringLit("http://lanrolia.org/unitCode", true);
	}
	public void setUnitCode(String val) {
		this.setStringLit("http://lanrolia.org/unitCode",val);
	}

	/**
	 * The propertyId is held as an external reference, not a string literal, so it goes through
	 * the ExternalRef helpers.
	 */
	public String getPropertyId() {
		return this.getExternalRef("http://lanrolia.org/propertyId", false);
	}
	public void setPropertyId(String val) {
		this.setExternalRef("http://lanrolia.org/propertyId", val);
	}
}
