/*
 * Declares accessors for an organization's sameAs reference and legal name.
 */
package org.lanrolia.domain;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

public interface Organization extends OWLThing
{

   String getSameAs();
   void setSameAs(String val);

   String getLegalName();
   void setLegalName(String val);
}
