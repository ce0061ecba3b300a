/*
 * Declares getter and setter pairs for a named value, its unit code and its property identifier.
 */
package org.lanrolia.domain;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

public interface PropertyValue extends OWLThing
{

   String getName();
   void setName(String val);

   String getValue();
   void setValue(String val);

   String getUnitCode();
   void setUnitCode(String val);

   String getPropertyId();
   void setPropertyId(String val);
}
