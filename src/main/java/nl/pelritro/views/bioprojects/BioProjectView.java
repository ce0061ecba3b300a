/*
 * Fetches ENA BioProjects on a background thread and lists the produced files as download links.
 * The click handler gathers unique accessions and disables Fetch. It then starts a worker that
 * calls EBI.fetch and a poller that redraws the log about once a second. logMessages is shared by
 * EBI.fetch, the worker's error handling, the poller and the final UI update. The worker's final
 * UI update shows the last log, adds the downloads and re-enables Fetch.
 */
package nl.pelritro.views.bioprojects;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H2;
import com.vaadin.flow.component.html.Pre;
import com.vaadin.flow.component.radiobutton.RadioButtonGroup;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.streams.DownloadHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import nl.pelritro.Application;
import nl.pelritro.backend.Generic;
import nl.pelritro.backend.bioprojects.ebi.EBI;
import nl.pelritro.views.main.MainView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fetches BioProjects from ENA (study, samples, experiments and runs) and offers them as Excel
 * workbooks, as RDF (Turtle) or as the raw downloads. The fetch runs in the background while the
 * log shows its progress, newest message first.
 */
@Route(value = "bioprojects", layout = MainView.class)
@PageTitle("BioProjects Export")
public class BioProjectView extends Div {
    public static final Logger logger = LogManager.getLogger(BioProjectView.class);
    /**
     * These labels are both the radio items and the values compared at the fetch call, so renaming
     * one changes both.
     */
    static final String EXCEL = "Excel";
    static final String RDF = "RDF (Turtle)";
    static final String RAW = "Raw downloads";

    private final Pre log = new Pre();
    private final Div downloads = new Div();

    public BioProjectView() {
        setId("bioprojects-view");
        add(new H2("Export BioProjects from ENA"));

        TextArea accessions = new TextArea("BioProject accessions (one per line)");
        accessions.setPlaceholder("PRJEB12345");
        accessions.setWidth("30em");

        RadioButtonGroup<String> output = new RadioButtonGroup<>("Output");
        output.setItems(EXCEL, RDF, RAW);
        output.setValue(EXCEL);

        Button fetch = new Button("Fetch");
        fetch.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
        downloads.setId("downloads");

        fetch.addClickListener(event -> {
            // A set drops repeated accessions, so PRJEB12345 entered twice is fetched once; input
            // order is not kept.
            HashSet<String> bioprojects = new HashSet<>();
            // A Windows line ending leaves a trailing carriage return on each line, which trim
            // removes.
            for (String line : accessions.getValue().split("\n")) {
                if (!line.isBlank()) {
                    bioprojects.add(line.trim());
                }
            }
            if (bioprojects.isEmpty()) {
                log.setText("Please give at least one BioProject accession");
                return;
            }
            // Fetch stays disabled until the worker's final UI update, so only one fetch per view
            // runs at a time.
            fetch.setEnabled(false);
            downloads.removeAll();
            String choice = output.getValue();
            // UI.getCurrent only works on the request thread, so the UI is captured here for both
            // background threads.
            UI ui = UI.getCurrent();
            // This list is written and read by several threads without locking, which is why
            // showLog tolerates failures.
            LinkedList<String> logMessages = new LinkedList<>();
            Thread worker = new Thread(() -> {
                EBI ebi = new EBI();
                ArrayList<File> files = new ArrayList<>();
                try {
                    // Both flags false selects the Excel output.
                    HashMap<String, ArrayList<File>> result = ebi.fetch(logMessages, bioprojects, RDF.equals(choice), RAW.equals(choice));
                    if (result != null) {
                        result.values().forEach(files::addAll);
                    } else {
                        // The Excel path returns nothing: its workbooks lie beside the Turtle files
                        for (String bioproject : bioprojects) {
                            // With storage "/data" and PRJEB12345 this is
                            // /data/bioprojects/ebi/PRJEB12345/PRJEB12345.xlsx.
                            File workbook = new File(Application.commandOptions.storage + "/bioprojects/ebi/" + bioproject + "/" + bioproject + ".xlsx");
                            if (workbook.exists()) {
                                files.add(workbook);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    logger.error("BioProject export failed", e);
                    // Inserted at the front to keep the newest-first order of the log.
                    logMessages.add(0, "Export failed: " + e.getMessage());
                } finally {
                    // Runs whether the fetch succeeded or threw, before the result is shown.
                    ebi.cleanup();
                }
                // Components are changed from the worker thread, so the update must run under the
                // session lock that access provides.
                ui.access(() -> {
                    showLog(logMessages);
                    // Missing files are skipped, and each link shows the name and the size in
                    // binary units.
                    files.stream().filter(file -> file != null && file.exists()).forEach(file ->
                            downloads.add(new Div(new Anchor(DownloadHandler.forFile(file), file.getName() + " (" + Generic.humanReadableByteCountBin(file.length()) + ")"))));
                    fetch.setEnabled(true);
                });
            });
            worker.start();
            // Shows the log as it grows until the fetch ends
            new Thread(() -> {
                // join waits at most a second and returns early when the worker ends, so the loop
                // stops soon after the fetch; the worker itself draws the final log.
                while (worker.isAlive()) {
                    ui.access(() -> showLog(logMessages));
                    try {
                        worker.join(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }).start();
        });

        add(accessions, output, fetch, log, downloads);
    }

    /**
     * The list is copied before joining so that a change while joining cannot corrupt the text.
     */
    private void showLog(LinkedList<String> logMessages) {
        try {
            log.setText(String.join("\n", new ArrayList<>(logMessages)));
        } catch (RuntimeException e) {
            // The list changed while it was copied; the next update shows it
        }
    }
}
