package nl.pelritro.views.unlock.archive;

import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.File;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.views.main.MainView;

import org.apache.commons.lang3.StringUtils;
import org.irods.jargon.core.exception.JargonException;
import org.irods.jargon.core.pub.DataObjectAO;
import org.irods.jargon.core.pub.domain.AvuData;
import org.irods.jargon.core.pub.io.IRODSFile;
import org.irods.jargon.core.query.MetaDataAndDomainData;
import org.jboss.logging.Logger;

@Route(value = "archive", layout = MainView.class)
@PageTitle("Archiving view")
@CssImport("./styles/views/empty/empty-view.css")
public class Archive extends Div {

    public final static Logger logger = Logger.getLogger(Archive.class);

    private ListDataProvider<File> dataProvider;

    public Archive() {

        setId("master-detail-view");
        // Get the credentials from the session...

        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");

        // Without a successful login nothing below is built, and the else branch only offers the
        // login route.
        if (credentials != null && credentials.isSuccess()) {

            TextField sizeField = new TextField();
            sizeField.setLabel("Minimal size in MB");
            // Passed as raw text to Data.getFilesBySize, both here and on Search. Nothing here
            // checks that it is a number.
            sizeField.setValue("10000");

            Button searchButton = new Button("Search");

            HorizontalLayout horizontalLayout = new HorizontalLayout();
            horizontalLayout.add(sizeField, searchButton);

            add(horizontalLayout);

            Grid<File> grid = new Grid<>();
            grid.setMultiSort(true);

            // Define columns
            Grid.Column<File> size_column = grid
                    .addColumn(File::getSize)
                    .setHeader("Size");
            size_column.setSortable(true);

            Grid.Column<File> resource_column = grid
                    .addColumn(File::getResource)
                    .setHeader("Resource");
            resource_column.setSortable(true);
            resource_column.setAutoWidth(true);

            Grid.Column<File> storage_column = grid
                    .addColumn(File::getStorage)
                    .setHeader("Storage");
            storage_column.setSortable(true);
            storage_column.setAutoWidth(true);

            Grid.Column<File> path_column = grid
                    .addColumn(File::getPath)
                    .setHeader("Path");
            path_column.setSortable(true);
            path_column.setAutoWidth(true);

            // The list is loaded once with the default size when the view is constructed, before
            // Search is ever pressed.
            ArrayList<File> files = Data.getFilesBySize(credentials, sizeField.getValue());
            dataProvider = new ListDataProvider(files);
            grid.setDataProvider(dataProvider);

            HeaderRow filterRow = grid.appendHeaderRow();
            TextField firstNameField = new TextField();
            // The typed text is a regular expression wrapped in '.*', so 'abc' keeps any path
            // containing abc. Matching is case-sensitive, and characters like '.' or '(' keep
            // their regex meaning, unlike the other two filters.
            firstNameField.addValueChangeListener(event -> dataProvider.addFilter(person -> person.getPath().matches(".*" + firstNameField.getValue() + ".*")));
            firstNameField.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(path_column).setComponent(firstNameField);
            firstNameField.setSizeFull();
            firstNameField.setPlaceholder("Regex Filter");

            TextField resourceField = new TextField();
            resourceField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getResource(), resourceField.getValue())));
            resourceField.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(resource_column).setComponent(resourceField);
            resourceField.setSizeFull();
            resourceField.setPlaceholder("Filter");

            TextField storageField = new TextField();
            storageField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getStorage(), storageField.getValue())));
            storageField.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(storage_column).setComponent(storageField);
            storageField.setSizeFull();
            storageField.setPlaceholder("Filter");

            searchButton.addClickListener((ComponentEventListener<ClickEvent<Button>>) (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
                ArrayList<File> filesBySize = Data.getFilesBySize(credentials, sizeField.getValue());
                // Reassigning the field makes later filter keystrokes add to the new provider,
                // since the listeners read the field when they fire. Filters set on the previous
                // provider are not carried over.
                dataProvider = new ListDataProvider(filesBySize);
                grid.setDataProvider(dataProvider);
                grid.getDataProvider().refreshAll();

            });

            grid.setSelectionMode(Grid.SelectionMode.MULTI);
            grid.asMultiSelect().addValueChangeListener(event ->
                    Notification.show("Selected " + grid.getSelectedItems().size()));
            add(grid);

            HorizontalLayout buttonArchiveLayout = new HorizontalLayout();

            Label archiveLabel = new Label("Sent to: ");
            Button archive = new Button("Archive");
            Button disk = new Button("Disk");
            Button dual = new Button("Dual");

            buttonArchiveLayout.add(archiveLabel, archive, disk, dual);
            add(buttonArchiveLayout);

            archive.addClickListener((ComponentEventListener<ClickEvent<Button>>) (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
                logger.info("Archive clicked");
                Set<File> files_to_archive = grid.getSelectedItems();
                // Set RESOURCE=to_archive
                for (File file : files_to_archive) {
                    // Sending one file per call means a JargonException for one file ends only
                    // that call, and the loop goes on. Disk and Dual pass the whole set, where the
                    // first failure skips the remaining files.
                    Set<File> tmp = new HashSet<>();
                    tmp.add(file);
                    sendTo(credentials, tmp, "to_archive");
                }
                // Reloads the list through a browser round trip after tagging.
                searchButton.clickInClient();
            });

            disk.addClickListener((ComponentEventListener<ClickEvent<Button>>) (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
                Notification.show("Disk clicked");
                // Set RESOURCE=to_disk
                sendTo(credentials, grid.getSelectedItems(), "to_disk");
                searchButton.clickInClient();
            });

            dual.addClickListener((ComponentEventListener<ClickEvent<Button>>) (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
                Notification.show("Disk & Tape clicked");
                // Set RESOURCE=to_dual
                sendTo(credentials, grid.getSelectedItems(), "to_dual");
                searchButton.clickInClient();
            });

        } else {
            add(new Label("To use this you need to login first..."));
            // click() fires the listener on the server, so the user is sent to the login route
            // right away. The button also stays on the page.
            Button button = new Button("Login", (ComponentEventListener<ClickEvent<Button>>) (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
                UI.getCurrent().navigate("login");
            });
            add(button);
            button.click();
            button.clickInClient();

        }
    }

    /**
     * Sets the RESOURCE AVU of each given data object to value, replacing an existing RESOURCE
     * entry or adding one.
     */
    private void sendTo(Credentials credentials, Set<File> files, String value) {
        try {
            for (File file : files) {
                IRODSFile irodsFile = credentials.getFileFactory().instanceIRODSFile(file.getPath());

                AvuData newAvuData = new AvuData();
                newAvuData.setAttribute("RESOURCE");
                newAvuData.setValue(value);
                newAvuData.setUnit("");

                DataObjectAO dataObjectAO = credentials.getAccessObjectFactory().getDataObjectAO(credentials.getIrodsAccount());
                boolean replaced = false;
                // Only whether some RESOURCE AVU exists is checked, and the loop stops at the
                // first one.
                for (MetaDataAndDomainData metaDataAndDomainData : dataObjectAO.findMetadataValuesForDataObject(irodsFile)) {
                    AvuData avuDataIrodsFile = metaDataAndDomainData.asAvu();
                    if (avuDataIrodsFile.getAttribute().contentEquals("RESOURCE")) {
                        logger.info("Replacing AVU RESOURCE object");
                        // Both branches make the same setAVUMetadata call. They differ only in the
                        // log line and in passing the absolute path rather than the stored path.
                        dataObjectAO.setAVUMetadata(irodsFile.getAbsolutePath(), newAvuData);
                        replaced = true;
                        break;
                    }
                }

                if (!replaced) {
                    logger.info("Adding AVU RESOURCE object");
                    dataObjectAO.setAVUMetadata(file.getPath(), newAvuData);
                }
            }

        } catch (JargonException e) {
            // Any JargonException ends the loop for the remaining files and is only printed to the
            // error stream.
            e.printStackTrace();
        }
    }

}
