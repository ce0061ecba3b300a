package org.oblaria.ontology.OblaRia.domain;

import org.w3.ns.prov.domain.Entity;

/**
 * Adds nothing to Entity; Asset and Project are grouped under it.
 */
public interface Information_entity extends Entity 
{

}
