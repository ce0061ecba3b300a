package nl.pelritro.backend.bioprojects.ebi;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import nl.pelritro.Application;
import nl.pelritro.stubs.ena.EnaServer;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EBITest {
    static EnaServer ena;
    static String storage;

    @BeforeAll
    static void startEna() throws Exception {
        ena = EnaServer.start(0, Path.of("stubs/ena/data"));
        Application.enaAddress = ena.getAddress();
        storage = Files.createTempDirectory("fairds").toString();
        Application.commandOptions.storage = storage;
    }

    @AfterAll
    static void stopEna() {
        ena.stop();
        Application.enaAddress = "https://www.ebi.ac.uk";
    }

    @Test
    void fetchesTwoBioprojectsIntoExcel() throws Exception {
        LinkedList<String> log = new LinkedList<>();
        new EBI().fetch(log, new HashSet<>(List.of("PRJEB90001", "PRJEB90002")));
        int[][] counts = {{2, 2}, {1, 1}};
        for (int i = 0; i < 2; i++) {
            String accession = "PRJEB9000" + (i + 1);
            File folder = new File(storage + "/bioprojects/ebi/" + accession);
            for (String name : List.of("_study.xml", "_0_sample.xml.gz", "_read_experiment.json", "_read_run.json",
                    "_study.ttl", "_0_sample.ttl", "_read_experiment.ttl", "_read_run.ttl")) {
                assertTrue(new File(folder, accession + name).length() > 40, accession + name);
            }
            try (Workbook workbook = new XSSFWorkbook(new File(folder, accession + ".xlsx"))) {
                assertEquals(counts[i][0] + 1, workbook.getSheet("Sample").getPhysicalNumberOfRows(), accession);
                assertEquals(counts[i][1] + 1, workbook.getSheet("read_run").getPhysicalNumberOfRows(), accession);
            }
        }
    }
}
