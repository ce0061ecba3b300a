/*
 * Builds a page with two tools: one lists the metadata files of the investigations, the other
 * finds data files whose name matches a pattern below a chosen folder. Both work against iRODS
 * when the session holds a successful login. They work against local storage when the application
 * runs on localhost, and then null credentials are passed to Data. The metadata search runs on its
 * own thread and fills the grid and log area as it goes. The name search runs inside the click
 * handler and fills its grid when it returns.
 */
package nl.pelritro.views.irods.organise;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H3;
import com.vaadin.flow.component.html.NativeLabel;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.File;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.views.main.MainView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lists the metadata files of each investigation and finds data files by name, in iRODS after a
 * login or in the local storage folder on localhost
 */
@Route(value = "organise", layout = MainView.class)
@PageTitle("Organise Data")
@CssImport("./styles/views/empty/empty-view.css")
public class OrganiseView extends Div {
    public static final Logger logger = LogManager.getLogger(OrganiseView.class);

    public OrganiseView() {
        setId("master-detail-view");

        final Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");
        // This flag is true only for a successful login; it, and not the mere presence of
        // credentials, picks iRODS over local storage in both searches.
        boolean irods = credentials != null && credentials.isSuccess();
        if (irods || Application.localhost) {
            // Metadata files of the investigations
            Grid<File> metadataGrid = new Grid<>();
            metadataGrid.addColumn(File::getPath).setHeader("Metadata file").setAutoWidth(true).setSortable(true);
            metadataGrid.addColumn(File::getSize).setHeader("Size").setSortable(true);
            metadataGrid.addColumn(File::getModificationDate).setHeader("Modified").setSortable(true);
            TextArea logArea = new TextArea("Log");
            logArea.setWidthFull();
            logArea.setReadOnly(true);
            Button metadataButton = new Button("Find metadata files");
            metadataButton.addClickListener(event -> {
                // Old results are cleared before the new thread starts, so each click starts from
                // an empty grid and log.
                logArea.clear();
                metadataGrid.setItems(new ArrayList<>());
                // The search reports to the grid and log through the UI while it runs
                Thread thread = new Thread(() -> {
                    // A failure is only written to the logger; the grid and log area keep whatever
                    // was reported before it.
                    try {
                        Data.getMetadataFiles(irods ? credentials : null, new ArrayList<>(), metadataGrid, logArea);
                    } catch (Exception e) {
                        logger.error("Failed to search for metadata files", e);
                    }
                });
                thread.start();
            });
            add(new H3("Metadata files"), metadataButton, metadataGrid, logArea);

            // Data files by name pattern
            TextField pattern = new TextField("File name (% matches any text)");
            TextField root = new TextField("Search below");
            // The default root follows the mode: the zone's home collection for iRODS, the
            // configured storage folder locally.
            root.setValue(irods ? "/" + credentials.getZone() + "/home" : Application.commandOptions.storage);
            root.setWidth("50%");
            Button searchButton = new Button("Search");
            HorizontalLayout searchLayout = new HorizontalLayout(pattern, root, searchButton);
            searchLayout.setAlignItems(FlexComponent.Alignment.BASELINE);
            searchLayout.setWidthFull();
            // Each row is one file name mapped to all the places it was found, which the second
            // column joins with commas.
            Grid<Map.Entry<String, ArrayList<java.io.File>>> filesGrid = new Grid<>();
            filesGrid.addColumn(Map.Entry::getKey).setHeader("File name").setSortable(true);
            filesGrid.addColumn(entry -> entry.getValue().stream().map(java.io.File::getPath).collect(Collectors.joining(", ")))
                    .setHeader("Found at").setAutoWidth(true);
            searchButton.addClickListener(event -> {
                try {
                    // This runs on the request thread, so the page waits until the search returns.
                    HashMap<String, ArrayList<java.io.File>> files = Data.SearchFile(irods ? credentials : null, pattern.getValue(), root.getValue());
                    filesGrid.setItems(new ArrayList<>(files.entrySet()));
                } catch (Exception e) {
                    logger.error("Failed to search for {}", pattern.getValue(), e);
                    // After a failure the grid is emptied rather than left showing the last
                    // results.
                    filesGrid.setItems(new ArrayList<>());
                }
            });
            add(new H3("Data files"), searchLayout, filesGrid);
        } else {
            add(new NativeLabel("To use this you need to login first..."));
            // Redirect to the login view
            Button loginButton = new Button("Login", event -> UI.getCurrent().navigate("login"));
            add(loginButton);
            // Both calls send the user to the login route without a press, one on the server and
            // one in the browser.
            loginButton.click();
            loginButton.clickInClient();
        }
    }
}
