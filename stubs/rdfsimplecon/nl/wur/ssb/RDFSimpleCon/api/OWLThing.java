// Stand-in for the RDFSimpleCon library (nl.wur.ssb.RDFSimpleCon), which is not served: the members
// the generated ontology classes and the validation view call, written over Apache Jena.
package nl.wur.ssb.RDFSimpleCon.api;

import org.apache.jena.rdf.model.Resource;

/**
 * An object view of one RDF resource in a {@link Domain}.
 */
public interface OWLThing
{
	Resource getResource();

	/**
	 * Checks the cardinality rules of the class; throws a RuntimeException naming the resource and
	 * the first property that breaks them.
	 */
	void validate();
}
