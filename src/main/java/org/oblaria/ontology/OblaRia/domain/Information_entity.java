/*
 * Extends Entity with a logical path string that implementations can read and write.
 */
package org.oblaria.ontology.OblaRia.domain;

import org.w3.ns.prov.domain.Entity;

public interface Information_entity extends Entity 
{

	String getLogicalPath();
	void setLogicalPath(String val);

}
