/*
 * Uploads Turtle files to the validation view and reads its verdict: the last Paragraph holds the
 * summary and each ListItem names one missing property. METADATA chains an investigation, study,
 * observation unit, sample and assay, each with the properties the view requires. Tests remove
 * properties from it to produce problems.
 */
package nl.pelritro.views.validation;

import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.UploadKt;
import com.vaadin.flow.component.HasText;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.html.ListItem;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.component.upload.Upload;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import nl.pelritro.MockUi;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ValidationViewTest {

	private static final String METADATA = """
			@prefix : <http://example.org/> .
			@prefix s: <http://lanrolia.org/> .
			@prefix o: <http://oblaria.org/ontology/OblaRia#> .
			@prefix p: <http://garbero.org/ppeo/PPEO.owl#> .
			:inv a o:Investigation ; s:identifier "inv" ; s:title "Soil" ; s:description "Soil survey" ; o:hasPart :stu .
			:stu a o:Study ; s:identifier "stu" ; s:title "Plots" ; s:description "Plot study" ; o:hasPart :obs .
			:obs a p:observation_unit ; s:identifier "obs" ; s:description "Plot 1" ; s:name "plot1" ; o:hasPart :sam .
			:sam a o:Sample ; s:identifier "sam" ; s:description "Soil core" ; s:name "core1" ; o:hasPart :asy .
			:asy a o:Assay ; s:identifier "asy" ; s:description "Sequencing" .
			""";

	File storage;

	@BeforeEach
	void setUp() throws Exception {
		storage = MockUi.setUp();
		UI.getCurrent().navigate(ValidationView.class);
	}

	@AfterEach
	void tearDown() {
		MockVaadin.tearDown();
	}

	/**
	 * The UI queue is run after the upload so the result paragraphs exist; the last paragraph on
	 * the page is taken as the verdict.
	 */
	private String upload(String name, String content) {
		UploadKt._upload(_get(Upload.class), name, content.getBytes(StandardCharsets.UTF_8));
		MockVaadin.runUIQueue();
		List<Paragraph> paragraphs = _find(Paragraph.class);
		return paragraphs.get(paragraphs.size() - 1).getText();
	}

	/**
	 * A set, so order and duplicate problem rows do not matter.
	 */
	private Set<String> problems() {
		return _find(ListItem.class).stream().map(HasText::getText).collect(Collectors.toSet());
	}

	@Test
	void completeMetadataIsValid() {
		assertEquals("metadata.ttl is valid.", upload("metadata.ttl", METADATA));
		assertTrue(problems().isEmpty());
		// A valid upload is kept under storage/validation with its own name.
		assertTrue(new File(storage, "validation/metadata.ttl").isFile());
	}

	@Test
	void listsExactlyTheMissingProperties() {
		// Removing the study's title and the sample's name gives exactly two problems, each naming
		// the subject IRI and the missing property IRI.
		String broken = METADATA.replace("s:title \"Plots\" ;", "").replace("s:name \"core1\" ;", "");
		assertEquals("broken.ttl has 2 problem(s):", upload("broken.ttl", broken));
		assertEquals(Set.of("http://example.org/stu lacks the required property http://lanrolia.org/title",
				"http://example.org/sam lacks the required property http://lanrolia.org/name"), problems());
	}

	@Test
	void showsTheParseErrorOfAFileThatIsNotTurtle() {
		// Plain text fails parsing on its first line, and the parser's message follows the file
		// name.
		String shown = upload("notes.txt", "These are notes, not Turtle.");
		assertTrue(shown.startsWith("notes.txt is not a valid Turtle file: "), shown);
		assertTrue(shown.contains("line: 1"), shown);
	}
}
