package org.garbero.ppeo.PPEO.owl.domain.impl;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Resource;
import org.oblaria.ontology.OblaRia.domain.Sample;
import org.oblaria.ontology.OblaRia.domain.impl.processImpl;
import org.garbero.ppeo.PPEO.owl.domain.observation_unit;
import org.lanrolia.domain.Person;

/**
 * This class represents an observation unit. An observation unit is a process executed by 1 or more modules in the same experiment
 * An observation unit will produce at least some kind of output: could be sensor data, a sample or any other data.
 * 
 * 
 */
public class observation_unitImpl extends processImpl implements observation_unit
{
  public static final String TypeIRI = "http://garbero.org/ppeo/PPEO.owl#observation_unit";
  protected observation_unitImpl(Domain domain, Resource resource) {
    super(domain, resource);
  }

  /**
   * Returns the observation unit wrapper for a resource. When direct is true, it always builds a
   * new wrapper and skips every lookup.
   */
  public static observation_unit make(Domain domain, Resource resource, boolean direct)
  {
    // Locking on the domain keeps the lookup and creation for one domain from interleaving between
    // threads.
    synchronized (domain)
    {
      Object toRet = null;    
      if(direct)
        toRet = new observation_unitImpl(domain,resource);
      else
      {    
        // The domain's existing object is tried first. Only when none is found is a second lookup
        // made, and then a new wrapper built.
        toRet = domain.getObject(resource, observation_unit.class);
        if(toRet == null)
        {
          
          toRet = domain.getObjectFromResource(resource, observation_unit.class, false);
          if(toRet == null)
            toRet = new observation_unitImpl(domain, resource);
        }
        else if(!(toRet instanceof observation_unit))
          throw new RuntimeException("Instance of org.garbero.ppeo.PPEO.owl.domain.impl.observation_unitImpl expected");
      }
      // Every path reaching here holds an observation_unit, because a found object of another type
      // has already thrown.
      return (observation_unit) toRet;
    }
  }

  @Override  
  public void validate() {
    // The process-level checks run first, so a unit must also meet every rule of its parent type.
    super.validate();
        // Identifier, description and name each need at least one value.
        checkCardMin1("http://lanrolia.org/identifier");
        checkCardMin1("http://lanrolia.org/description");
        checkCardMin1("http://lanrolia.org/name");
    }

  @Override  
  public String getIdentifier() {
    return this.getStringLit("http://lanrolia.org/identifier", false);
  }

  @Override  
  public void setIdentifier( String val) {
    this.setStringLit("http://lanrolia.org/identifier", val);
  }

  @Override  
  public void remContributor(Person val) {
    this.remRef("http://lanrolia.org/contributor", val,true);
  }

  @Override  
  public List<? extends Person> getAllContributor() {
    return this.<Person>getRefSet("http://lanrolia.org/contributor", true,Person.class);
  }

  @Override  
  public void addContributor( Person val) {
    this.addRef("http://lanrolia.org/contributor", val);
  }

  @Override  
  public String getDescription() {
    return this.getStringLit("http://lanrolia.org/description", false);
  }

  @Override  
  public void setDescription( String val) {
    this.setStringLit("http://lanrolia.org/description", val);
  }

  @Override  
  public String getName() {
    return this.getStringLit("http://lanrolia.org/name", false);
  }

  @Override  
  public void setName( String val) {
    this.setStringLit("http://lanrolia.org/name", val);
  }

  @Override  
  public String getLogicalPath() {
    // This property uses the prefixed name rather than a full IRI, and the setter must use the
    // same key.
    return this.getExternalRef("fair:logicalPath", true);
  }

  @Override  
  public void setLogicalPath( String val) {
    this.setExternalRef("fair:logicalPath", val);
  }

  @Override  
  public Person getAccountablePerson() {
    return (Person)this.getRef("http://lanrolia.org/accountablePerson", true, Person.class);
  }

  @Override  
  public void setAccountablePerson( Person val) {
    this.setRef("http://lanrolia.org/accountablePerson", val, Person.class);
  }

  @Override  
  public void remHasPart(Sample val) {
    this.remRef("http://oblaria.org/ontology/OblaRia#hasPart", val,true);
  }

  @Override  
  public List<? extends Sample> getAllHasPart() {
    return this.<Sample>getRefSet("http://oblaria.org/ontology/OblaRia#hasPart", true,Sample.class);
  }

  @Override  
  public void addHasPart( Sample val) {
    this.addRef("http://oblaria.org/ontology/OblaRia#hasPart", val);
  }

}
