/*
 * Marker interface for provenance entities that adds nothing beyond OWLThing.
 */
package org.w3.ns.prov.domain;

import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

public interface Entity extends OWLThing
{

}
