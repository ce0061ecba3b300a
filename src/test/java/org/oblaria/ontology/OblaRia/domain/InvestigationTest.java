/*
 * Tests that an Investigation built over a Jena model passes validate() once it has an identifier,
 * a title, a description and one Study part, and that the part can be read back afterwards. A
 * second test checks that validating without a description throws a RuntimeException whose message
 * names the description property's IRI.
 */
package org.oblaria.ontology.OblaRia.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import nl.wur.ssb.RDFSimpleCon.api.Domain;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.junit.jupiter.api.Test;
import org.oblaria.ontology.OblaRia.domain.impl.InvestigationImpl;
import org.oblaria.ontology.OblaRia.domain.impl.StudyImpl;

class InvestigationTest {

	private static Investigation investigation(Domain domain, String iri) {
		return InvestigationImpl.make(domain, domain.getModel().createResource(iri), false);
	}

	@Test
	void completeInvestigationValidatesAndItsStudyIsReadBack() {
		Model model = ModelFactory.createDefaultModel();
		Domain domain = new Domain(model);
		Investigation investigation = investigation(domain, "http://example.org/inv1");
		investigation.setIdentifier("inv1");
		investigation.setTitle("Soil");
		investigation.setDescription("Soil samples");
		Study study = StudyImpl.make(domain, model.createResource("http://example.org/stu1"), false);
		study.setIdentifier("stu1");
		investigation.addHasPart(study);

		investigation.validate();

		// Reading through a second Domain built on the same model checks that the part was written
		// into the model, not only kept by the first Domain.
		List<? extends Study> parts = investigation(new Domain(model), "http://example.org/inv1").getAllHasPart();
		assertEquals(1, parts.size());
		assertEquals("stu1", parts.get(0).getIdentifier());
	}

	@Test
	void investigationWithoutDescriptionFailsNamingIt() {
		Investigation investigation = investigation(new Domain(ModelFactory.createDefaultModel()), "http://example.org/inv2");
		investigation.setIdentifier("inv2");
		investigation.setTitle("Soil");

		RuntimeException e = assertThrows(RuntimeException.class, investigation::validate);
		// The second argument is JUnit's failure message, so a failing run prints the actual
		// validation message.
		assertTrue(e.getMessage().contains("http://lanrolia.org/description"), e.getMessage());
	}
}
