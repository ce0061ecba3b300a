/*
 * Builds a Vaadin page where a logged-in user searches for large iRODS data objects and tags
 * selected ones with archive metadata. The constructor reads credentials from the session. Without
 * them it shows a login prompt and navigates to the login route. With them, a search button runs
 * Data.getFilesBySize on a background thread and pushes the result into a multi-select grid
 * through UI.access, and header text fields narrow the grid. One button per configured storage tag
 * calls sendTo, which replaces the tag's attribute on each selected data object: a catalog query
 * finds the old values, they are removed, and the new AVU is added.
 */
package nl.pelritro.views.irods.archive;

import com.vaadin.flow.component.Text;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.NativeLabel;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import nl.pelritro.backend.config.MetadataField;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.File;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.views.main.MainView;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.irods.irods4j.high_level.catalog.IRODSQuery;
import org.irods.irods4j.high_level.metadata.IRODSMetadata;
import org.irods.irods4j.low_level.api.IRODSApi;

@Route(value = "archive", layout = MainView.class)
@PageTitle("Archiving view")
@CssImport("./styles/views/empty/empty-view.css")
public class Archive extends Div {
    public static final Logger logger = LogManager.getLogger(Archive.class);
    /**
     * Kept as a field because the search thread swaps in a new provider; the filter listeners read
     * this field when they fire, so they act on whichever provider the grid shows at that moment.
     */
    private ListDataProvider<File> dataProvider;

    public Archive() {
        setId("master-detail-view");

        // Yields null when no "credentials" attribute was stored in the session, which sends
        // control to the login branch below.
        final Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");
        if (credentials != null && credentials.isSuccess()) {
            // Each tag becomes one archive button further down, so without tags the page would
            // have nothing to archive with and stops here.
            if (credentials.getIrodsStorage() == null || credentials.getIrodsStorage().getTags() == null || credentials.getIrodsStorage().getTags().isEmpty()) {
                add(new NativeLabel("No storage metadata available, please contact the administrator"));
                return;
            }
            TextField textField = new TextField();
            textField.setLabel("Minimal size in MB");
            // The raw text is passed as-is to Data.getFilesBySize when Search is clicked; nothing
            // here checks that it is numeric.
            textField.setValue("10000");
            Button button = new Button("Search");
            // Put in horizontal layout
            var horizontalLayout = new HorizontalLayout();
            horizontalLayout.add(textField, button);
            horizontalLayout.setAlignItems(FlexComponent.Alignment.BASELINE);
            add(horizontalLayout);
            Grid<File> grid = new Grid<>();
            grid.setMultiSort(true);

            Grid.Column<File> sizeColumn = grid
                    .addColumn(File::getSizeGB).setHeader("Size (GB)");
            sizeColumn.setSortable(true);
            Grid.Column<File> resourceColumn = grid
                    .addColumn(File::getResource).setHeader("Resource");
            resourceColumn.setSortable(true);
            resourceColumn.setAutoWidth(true);
            Grid.Column<File> storageColumn = grid
                    .addColumn(File::getStorage).setHeader("Storage");
            storageColumn.setSortable(true);
            storageColumn.setAutoWidth(true);
            Grid.Column<File> pathColumn = grid
                    .addColumn(File::getPath).setHeader("Path");
            pathColumn.setSortable(true);
            pathColumn.setAutoWidth(true);

            ArrayList<File> files = new ArrayList<>();
            // Starts from an empty list so the grid and its filter row render before any search
            // has run.
            dataProvider = new ListDataProvider<>(files);
            grid.setItems(dataProvider);

            // Header row
            var filterRow = grid.appendHeaderRow();

            var path = new TextField();
            // A one-element array lets the listener lambda replace the compiled pattern while the
            // captured variable stays effectively final.
            Pattern[] pathPattern = {Pattern.compile(".*")};
            path.addValueChangeListener(event -> {
                try {
                    // Wrapping the input in ".*" makes matches() behave like a substring search,
                    // so "raw" becomes ".*raw.*" and matches "/zone/home/raw/a.dat". An invalid
                    // input such as "[" throws, and the filters in place before it stay unchanged.
                    pathPattern[0] = Pattern.compile(".*" + path.getValue() + ".*");
                    dataProvider.addFilter(file -> pathPattern[0].matcher(file.getPath()).matches());
                } catch (PatternSyntaxException ignored) {
                    // Ignore invalid regex
                }
            });
            // EAGER fires the listener on every keystroke, not only on blur or Enter.
            path.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(pathColumn).setComponent(path);
            path.setSizeFull();
            path.setPlaceholder("Regex Filter");

            var resource = new TextField();
            // Matching is case-insensitive. An empty filter text matches every file whose resource
            // is non-null.
            resource.addValueChangeListener(event -> dataProvider.addFilter(file -> StringUtils.containsIgnoreCase(file.getResource(), resource.getValue())));
            resource.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(resourceColumn).setComponent(resource);
            resource.setSizeFull();
            resource.setPlaceholder("Filter");

            var storage = new TextField();
            storage.addValueChangeListener(event -> dataProvider.addFilter(file -> StringUtils.containsIgnoreCase(file.getStorage(), storage.getValue())));
            storage.setValueChangeMode(ValueChangeMode.EAGER);
            filterRow.getCell(storageColumn).setComponent(storage);
            storage.setSizeFull();
            storage.setPlaceholder("Filter");

            button.addClickListener(event -> {
                var notification = new Notification();
                notification.setPosition(Notification.Position.MIDDLE);
                notification.addThemeVariants(NotificationVariant.LUMO_CONTRAST);
                Div text = new Div(new Text("Searching for files with size " + textField.getValue() + " MB (Warning close this notification to stop the search)"));
                Button closeButton = new Button(new Icon("lumo", "cross"));
                closeButton.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE);
                closeButton.setAriaLabel("Close");
                notification.add(text, closeButton);
                notification.open();
                // Captured here on the request thread because UI.getCurrent() relies on a
                // thread-local that the background thread does not have.
                UI ui = UI.getCurrent();
                // Start a new thread to fetch the list of files
                Thread thread = new Thread(() -> {
                    // Runs off the UI thread so a long catalog query does not hold the session
                    // lock and freeze the page.
                    ArrayList<File> filesBySize = Data.getFilesBySize(credentials, textField.getValue());
                    ui.access(() -> {
                        // A closed notification means the user cancelled, so a result that arrives
                        // late is discarded instead of shown.
                        if (!notification.isOpened()) return;
                        // A fresh provider carries none of the filters added to the previous one,
                        // so the new results appear unfiltered until a filter field changes again.
                        dataProvider = new ListDataProvider<>(filesBySize);
                        grid.setItems(dataProvider);
                        grid.getDataProvider().refreshAll();
                        notification.close();
                    });

                });
                // Closing through this button is what makes the ui.access block above drop the
                // result. The interrupt only stops the search if Data.getFilesBySize reacts to it.
                closeButton.addClickListener(buttonClickEvent -> {
                    notification.close();
                    //Stop thread if running
                    thread.interrupt();
                    Notification.show("Search stopped", 3000, Notification.Position.BOTTOM_CENTER);
                });
                // Started only after the close listener exists, so the thread variable used for
                // the interrupt is already assigned.
                thread.start();
            });

            grid.setSelectionMode(Grid.SelectionMode.MULTI);
            // Fires on every change to the selection, reporting the current number of selected
            // rows.
            grid.asMultiSelect().addValueChangeListener(event -> Notification.show(
                    "Selected " + grid.getSelectedItems().size()));

            add(grid);

            HorizontalLayout buttonArchiveLayout = new HorizontalLayout();
            credentials.getIrodsStorage().getTags().forEach((tag, metadataField) -> {
                // The selection is read when the button is clicked, not when it is built, so each
                // archive button acts on whatever rows are ticked at that time.
                Button buttonArchive = new Button(tag, event -> sendTo(credentials, grid.getSelectedItems(), metadataField));
                buttonArchiveLayout.add(buttonArchive);
            });
            add(buttonArchiveLayout);
        } else {
            add(new NativeLabel("To use this you need to login first..."));
            // Redirect to the login view
            Button loginButton = new Button("Login", event -> UI.getCurrent().navigate("login"));
            add(loginButton);
            // click() runs the server-side listener right away, which triggers navigation to the
            // login route without user input.
            loginButton.click();
            loginButton.clickInClient();
        }
    }

    /**
     * Applies one tag's attribute, value and unit to every file in the set, replacing any values
     * already stored under that attribute.
     */
    private void sendTo(Credentials credentials, Set<File> files, MetadataField metadataField) {
        // Parse metadata field to get attribute, value and unit
        // Set AVU on iRODS using irods4j
        // Check if metadata field is valid
        if (metadataField.getAttribute() == null || metadataField.getAttribute().isEmpty()) {
            logger.error("Attribute is empty, cannot set AVU metadata");
            return;
        }

        try {
            IRODSApi.RcComm rcComm = credentials.getRcComm();
            String attribute = metadataField.getAttribute();
            // A null or empty value becomes "", so a tag without a value still writes an AVU whose
            // value is empty.
            String value = metadataField.getValue() != null && !metadataField.getValue().isEmpty() ? metadataField.getValue() : "";
            String unit = metadataField.getUnits() != null && !metadataField.getUnits().isEmpty() ? metadataField.getUnits() : "";
            // An empty unit maps to Optional.empty(), so the AVU is written without a unit instead
            // of with "".
            Optional<String> unitOpt = unit.isEmpty() ? Optional.empty() : Optional.of(unit);

            for (File selectedFile : files) {
                logger.info("Sending file {} to archive", selectedFile.getPath());
                // For each file, remove existing metadata with the same attribute then add new AVU
                // First attempt to query existing metadata for this key
                java.io.File f = new java.io.File(selectedFile.getPath());
                try {
                    // Each returned row holds one value and its units for this attribute on this
                    // data object; every literal passes through escapeQueryLiteral before being
                    // inserted.
                    List<List<String>> existingMeta = IRODSQuery.executeGenQuery2(rcComm,
                            "select META_DATA_ATTR_VALUE, META_DATA_ATTR_UNITS where COLL_NAME = '" + escapeQueryLiteral(f.getParent()) + "' and DATA_NAME = '" + escapeQueryLiteral(f.getName()) + "' and META_DATA_ATTR_NAME = '" + escapeQueryLiteral(attribute) + "'");
                    for (List<String> row : existingMeta) {
                        String existingValue = row.get(0);
                        // A row with only one column is treated as having no unit.
                        String existingUnit = row.size() > 1 ? row.get(1) : "";
                        Optional<String> existingUnitOpt = existingUnit.isEmpty() ? Optional.empty() : Optional.of(existingUnit);
                        // Each existing value is removed with its own unit, so once the loop ends
                        // only the AVU added below remains under this attribute.
                        IRODSMetadata.removeMetadataFromDataObject(rcComm, selectedFile.getPath(), attribute, existingValue, existingUnitOpt);
                    }
                } catch (Exception e) {
                    throw e;
                }
                logger.info("Setting AVU {} = {} on {}", attribute, value, selectedFile.getPath());
                IRODSMetadata.addMetadataToDataObject(rcComm, selectedFile.getPath(), attribute, value, unitOpt);
            }
        } catch (Exception e) {
            // Any failure stops the loop. Files handled before the failure keep their new
            // metadata, and the remaining files are not touched.
            logger.error("Error sending to archive", e);
            Notification.show("Error sending to archive: " + e.getMessage());
        }
    }

    /**
     * Backslashes are doubled first and quotes escaped second. In the other order, the backslash
     * added before a quote would itself get doubled. For example, O'Brien becomes O\'Brien. A null
     * input returns null.
     */
    private static String escapeQueryLiteral(String literal) {
        if (literal == null) {
            return null;
        }
        return literal.replace("\\", "\\\\").replace("'", "\\'");
    }
}
