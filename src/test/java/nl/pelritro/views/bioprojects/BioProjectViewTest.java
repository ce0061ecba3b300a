/*
 * Runs BioProjectView fetches through the mocked UI against an EnaServer that serves
 * stubs/ena/data on a free port. The static Application.enaAddress is pointed at that server for
 * the whole class and set back to the EBI address at the end. Each test gets a new UI and storage
 * folder from MockUi.setUp, and the fetched files land under that folder in
 * bioprojects/ebi/<accession>. One test uses its own EnaServer with a sample file missing, and one
 * calls EBI.wget directly against a server that drops its answer partway.
 */
package nl.pelritro.views.bioprojects;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Pre;
import com.vaadin.flow.component.radiobutton.RadioButtonGroup;
import com.vaadin.flow.component.textfield.TextArea;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.backend.bioprojects.ebi.EBI;
import nl.pelritro.stubs.ena.EnaServer;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BioProjectViewTest {
	/**
	 * Started once for the class, because every test reads the same data.
	 */
	static EnaServer ena;
	File storage;

	@BeforeAll
	static void startEna() throws Exception {
		ena = EnaServer.start(0, Path.of("stubs/ena/data"));
		// Must be set before any view is built, since the fetch code reads the ENA address from
		// this static field.
		Application.enaAddress = ena.getAddress();
	}

	@AfterAll
	static void stopEna() {
		ena.stop();
		Application.enaAddress = "https://www.ebi.ac.uk";
	}

	@BeforeEach
	void setUp() throws Exception {
		// MockUi.setUp returns the storage folder, which the tests use to find the files a fetch
		// wrote.
		storage = MockUi.setUp();
		UI.getCurrent().navigate(BioProjectView.class);
	}

	@AfterEach
	void tearDown() {
		MockVaadin.tearDown();
	}

	/**
	 * Runs a fetch as the user does and returns the names of the files offered for download.
	 */
	@SuppressWarnings("unchecked")
	private List<String> fetch(String accessions, String output) throws InterruptedException {
		_setValue(_get(TextArea.class), accessions);
		_setValue(_get(RadioButtonGroup.class), output);
		Button fetch = _get(Button.class, spec -> spec.withText("Fetch"));
		_click(fetch);
		// The fetch runs in the background and keeps the button disabled until it ends. This loop
		// waits at most 1200 × 100 ms = 120 s, running the UI queue each round so the background
		// task's UI updates, including re-enabling the button, are applied.
		for (int i = 0; i < 1200 && !fetch.isEnabled(); i++) {
			Thread.sleep(100);
			MockVaadin.runUIQueue();
		}
		assertTrue(fetch.isEnabled(), "fetch did not end");
		// Only anchors inside the "downloads" div count. Each label loses everything from its
		// first " (" onward, so "a.xlsx (x)" becomes "a.xlsx", and the names are sorted so the
		// order of the files does not matter.
		return _find(_get(Div.class, spec -> spec.withId("downloads")), Anchor.class).stream()
				.map(anchor -> anchor.getText().replaceAll(" \\(.*", "")).sorted().collect(Collectors.toList());
	}

	private String log() {
		return _get(Pre.class).getText();
	}

	@Test
	void excelOfTwoBioprojects() throws Exception {
		assertEquals(List.of("PRJEB90001.xlsx", "PRJEB90002.xlsx"), fetch("PRJEB90001\nPRJEB90002\n", BioProjectView.EXCEL));
		// The first project has two samples and the second has one. Each sheet also has a header
		// row, hence counts[i] + 1 below.
		int[] counts = {2, 1};
		for (int i = 0; i < 2; i++) {
			String accession = "PRJEB9000" + (i + 1);
			File folder = new File(storage, "bioprojects/ebi/" + accession);
			for (String name : List.of("_study.xml", "_0_sample.xml.gz", "_read_experiment.json", "_read_run.json",
					"_study.ttl", "_0_sample.ttl", "_read_experiment.ttl", "_read_run.ttl")) {
				// A length over 40 bytes shows that each raw and each Turtle file got real content
				// and not just an empty or cut-off start.
				assertTrue(new File(folder, accession + name).length() > 40, accession + name);
			}
			try (Workbook workbook = new XSSFWorkbook(new File(folder, accession + ".xlsx"))) {
				assertEquals(counts[i] + 1, workbook.getSheet("Sample").getPhysicalNumberOfRows(), accession);
				assertEquals(counts[i] + 1, workbook.getSheet("read_run").getPhysicalNumberOfRows(), accession);
			}
		}
	}

	@Test
	void rdfOffersTurtleAndRawOffersDownloads() throws Exception {
		assertEquals(List.of("PRJEB90002_0_sample.ttl", "PRJEB90002_read_experiment.ttl", "PRJEB90002_read_run.ttl", "PRJEB90002_study.ttl"),
				fetch("PRJEB90002", BioProjectView.RDF));
		// The second fetch runs in the same UI, so the download list must be replaced and not
		// added to, or the RDF names would still show.
		assertEquals(List.of("PRJEB90002_0_sample.xml.gz", "PRJEB90002_read_experiment.json", "PRJEB90002_read_run.json", "PRJEB90002_study.xml"),
				fetch("PRJEB90002", BioProjectView.RAW));
	}

	@Test
	void unknownAccessionFailsAndTheOtherIsFetched() throws Exception {
		// The unknown accession comes first, so this also shows that its failure does not stop the
		// accessions after it.
		assertEquals(List.of("PRJEB90002.xlsx"), fetch("PRJEB00000\nPRJEB90002", BioProjectView.EXCEL));
		assertTrue(log().contains("Failed to retrieve sample accessions for bioproject PRJEB00000"), log());
	}

	@Test
	void bioprojectWhoseSampleRecordsFailIsSkipped(@TempDir Path data) throws Exception {
		FileUtils.copyDirectory(new File("stubs/ena/data"), data.toFile());
		// With this one sample record gone, the project's sample metadata cannot be fully
		// retrieved.
		Files.delete(data.resolve("xml/SAMEA90000021.xml"));
		EnaServer partial = EnaServer.start(0, data);
		Application.enaAddress = partial.getAddress();
		try {
			assertEquals(List.of(), fetch("PRJEB90002", BioProjectView.EXCEL));
			assertTrue(log().contains("Skipping bioproject PRJEB90002 because sample metadata could not be retrieved"), log());
		} finally {
			partial.stop();
			// The address is set back to the shared server even when an assertion fails, so later
			// tests still reach working data.
			Application.enaAddress = ena.getAddress();
		}
	}

	@Test
	void droppedDownloadLeavesNoFile() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// 100 bytes of the announced 1000 (or of a chunked answer), then the connection drops
			exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().equals("/chunked") ? 0 : 1000);
			exchange.getResponseBody().write(new byte[100]);
			exchange.getResponseBody().flush();
			// Throwing from the handler breaks off the exchange, so the client reads a body cut
			// short.
			throw new IOException("dropped");
		});
		server.start();
		try {
			for (String path : List.of("/chunked", "/fixed")) {
				File file = new File(storage, path + ".xml");
				new EBI().wget(new LinkedList<>(), "http://localhost:" + server.getAddress().getPort() + path, file);
				// A download that broke off must leave no partial file behind, for both the
				// chunked and the fixed-length case.
				assertFalse(file.exists(), path);
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	void accessionLeavingTheFolderIsSkipped() throws Exception {
		assertEquals(List.of(), fetch("../PRJEB90002", BioProjectView.EXCEL));
		assertTrue(log().contains("Skipping bioproject ../PRJEB90002 because it does not resolve to a folder inside"), log());
		// The ".." would lead out of the ebi folder, so this checks that no folder was made one
		// level up either.
		assertTrue(!new File(storage, "bioprojects/PRJEB90002").exists());
	}
}
