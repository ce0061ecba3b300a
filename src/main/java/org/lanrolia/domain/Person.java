/*
 * Declares accessors for a person. Each text field has a getter and setter pair, while memberOf is
 * a many-valued link to Organization that is read as a list and edited by add and remove.
 */
package org.lanrolia.domain;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

public interface Person extends OWLThing
{

   String getOrcid();
   void setOrcid(String val);


   void remMemberOf(Organization val);
   List<? extends Organization> getAllMemberOf();
   void addMemberOf(Organization val);

   String getJobTitle();
   void setJobTitle(String val);

   String getEmail();
   void setEmail(String val);

   String getFamilyName();
   void setFamilyName(String val);

   String getDepartment();
   void setDepartment(String val);

   String getGivenName();
   void setGivenName(String val);
}
