/*
 * Builds a Vaadin page for browsing an iRODS zone, with a path bar, a grid of folders and files,
 * an AVU metadata editor and an upload tab. The constructor reads the session credentials and
 * wires up every component and listener if the login succeeded; otherwise it sends the user to the
 * login route. Each listing goes through getContent. It swaps in a fresh filesAndFolders list
 * holding one placeholder row, fills that list on a background thread, and pushes grid updates
 * back through UI.access. Listeners share filesAndFolders, the checkboxes set and canWrite. Bulk
 * upload from a local path appears only when the request comes from a loopback address and the
 * browser URL contains "localhost".
 */
package nl.pelritro.views.irods.browser;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Key;
import com.vaadin.flow.component.Text;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.Unit;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.GridVariant;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.tabs.TabSheet;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.component.upload.receivers.MultiFileMemoryBuffer;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.provider.Query;
import com.vaadin.flow.data.renderer.ComponentRenderer;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.BeforeLeaveEvent;
import com.vaadin.flow.router.BeforeLeaveObserver;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.StreamResource;
import com.vaadin.flow.server.VaadinRequest;
import com.vaadin.flow.server.VaadinSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import nl.pelritro.backend.Generic;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.AVU;
import nl.pelritro.backend.data.objects.Item;
import nl.pelritro.backend.irods.Browser;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.backend.irods.StatusCallbackListener;
import nl.pelritro.views.main.MainView;

import org.apache.commons.io.FileExistsException;
import org.irods.irods4j.high_level.vfs.IRODSFilesystem;
import org.irods.irods4j.high_level.vfs.ObjectStatus;
import org.irods.irods4j.high_level.vfs.Permission;
import org.irods.irods4j.low_level.api.IRODSException;
import org.jboss.logging.Logger;

@Route(value = "browser", layout = MainView.class)
@PageTitle("Browser")
@CssImport("./styles/views/empty/empty-view.css")
public class BrowserView extends Div implements BeforeLeaveObserver {
    /**
     * Backs the browser grid. getContent replaces this reference through setFilesAndFolders, so
     * the ListDataProvider built in the constructor keeps the first list, and every handler calls
     * browserGrid.setItems(filesAndFolders) afterwards to rebind the grid to the current list.
     */
    private List<Item> filesAndFolders = new ArrayList<>();
    private TextField pathBar;
    /**
     * Built from Item's bean properties; setColumns later keeps only name, modified and size
     * before the three component columns are appended.
     */
    private Grid<Item> browserGrid = new Grid<>(Item.class);
    private Grid<AVU> avuGrid;
    public static final Logger logger = Logger.getLogger(BrowserView.class);
    /**
     * Collects every checkbox the Multi edit column renders, so the ALL checkbox can set them all;
     * it is replaced by an empty set when a folder is double-clicked.
     */
    private HashSet<Checkbox> checkboxes = new HashSet<>();
    /**
     * Set to true by beforeLeave when the router starts navigating away from this view.
     */
    private boolean threadStop = false;
    /**
     * Updated only by the first bulk-upload click: true when a permission entry on the current
     * path names the logged-in user at MODIFY_OBJECT or above.
     */
    private boolean canWrite;

    @Override
    public void beforeLeave(BeforeLeaveEvent event) {
        logger.error("Person leaves page!");
        threadStop = true;
    }

    public BrowserView() {
        setId("master-detail-view");
        // A missing attribute or a failed login sends construction to the else branch at the end,
        // which shows only the login prompt.
        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");

        VerticalLayout verticalLayout = new VerticalLayout();
        if (credentials != null && credentials.isSuccess()) {
            pathBar = new TextField("Folder path");
            // Any username containing "anonymous" starts at the zone root, e.g. "/tempZone"; other
            // users start at their home path, or at "/<zone>/home/" when the home collection does
            // not exist.
            if (credentials.getUsername().contains("anonymous")) {
                pathBar.setValue("/" + credentials.getZone());
            } else {
                try {
                    String userPath = credentials.getHomePath();
                    if (IRODSFilesystem.exists(credentials.getRcComm(), userPath)) {
                        pathBar.setValue(userPath);
                    } else {
                        pathBar.setValue("/" + credentials.getZone() + "/home/");
                    }
                } catch (IOException | IRODSException e) {
                    // A failed existence check aborts construction of the whole view.
                    throw new RuntimeException(e);
                }
            }
            pathBar.setWidthFull();

            // data elements browser grid
            ListDataProvider<Item> dataProvider = new ListDataProvider<>(filesAndFolders);
            browserGrid.setDataProvider(dataProvider);
            // Single selection lets the metadata handlers treat the first selected item as the
            // only target.
            browserGrid.setSelectionMode(Grid.SelectionMode.SINGLE);
            browserGrid.addThemeVariants(GridVariant.LUMO_ROW_STRIPES);

            // AVU handelings
            avuGrid = new Grid<>(AVU.class);

            // data elements
            browserGrid.setColumns("name", "modified", "size");

            // AVU fields
            avuGrid.setColumns("attribute", "value", "unit");
            avuGrid.setWidthFull();

            // HorizontalLayout AVU field
            HorizontalLayout metadataHorizontalLayout = new HorizontalLayout();
            VerticalLayout verticalLayoutMetaDataFields = new VerticalLayout();
            TextField attribute = new TextField("Attribute");
            TextField value = new TextField("Value");
            TextField unit = new TextField("Unit");

            // AVU Buttons
            Button buttonDeleteMetadata = new Button("Delete");
            Button buttonModifyMetadata = new Button("Modify");
            Button buttonAddMetadata = new Button("Add");
            // Delete and Modify stay off until an AVU row is clicked, because both act on the
            // selected AVU.
            buttonDeleteMetadata.setEnabled(false);
            buttonModifyMetadata.setEnabled(false);
            HorizontalLayout metadataButtons = new HorizontalLayout();
            metadataButtons.add(buttonAddMetadata, buttonModifyMetadata, buttonDeleteMetadata);
            verticalLayoutMetaDataFields.add(attribute, value, unit, metadataButtons);
            metadataHorizontalLayout.add(avuGrid, verticalLayoutMetaDataFields);
            metadataHorizontalLayout.setWidthFull();
            avuGrid.setMaxWidth("50%");

            // upload
            MultiFileMemoryBuffer buffer = new MultiFileMemoryBuffer();
            Upload upload = new Upload(buffer);
            upload.setMaxFiles(25); // <- 25 at the same time

            // add bulk upload button
            VerticalLayout uploadTab = new VerticalLayout();

            // Bulk upload is only offered when the app runs on localhost and is opened from that machine
            boolean localRequest = isLoopbackRequest();
            // The browser reports its URL asynchronously, so the upload tab stays empty until this
            // callback adds either the bulk controls or the plain uploader.
            UI.getCurrent().getPage().executeJs("return window.location.href").then(String.class, location -> {
                if (localRequest && location.contains("localhost")) {
                    upload.setDropLabel(new Label("Upload a datafile or bulk upload to drop in the current folder you are viewing"));
                    // The button text is the state machine: "BULK UPLOAD!" checks write rights,
                    // "Prepare!" measures the local path, and "Upload!" starts the transfer.
                    Button bulkButton = new Button("BULK UPLOAD!");
                    bulkButton.setVisible(false);
                    TextField bulkPath = new TextField();
                    bulkPath.setWidth(100.0F, Unit.PERCENTAGE);
                    bulkPath.setPlaceholder("Path to file/folder");
                    bulkPath.setVisible(false);
                    TextArea bulkLog = new TextArea();
                    bulkLog.setWidthFull();
                    bulkLog.setPlaceholder("Log will appear here ...");
                    bulkLog.setVisible(false);
                    bulkPath.setValueChangeMode(ValueChangeMode.EAGER);
                    // With EAGER mode every keystroke checks whether the typed path exists on the
                    // server machine's filesystem, enabling the button only for an existing path.
                    bulkPath.addValueChangeListener(change -> {
                        if (new File(change.getValue()).exists()) {
                            bulkPath.setErrorMessage("");
                            bulkButton.setEnabled(true);
                        } else {
                            bulkPath.setErrorMessage("Path is not valid");
                            bulkPath.setInvalid(true);
                            bulkButton.setEnabled(false);
                        }
                    });
                    bulkLog.addValueChangeListener(change -> {
                        // The carriage return makes each new log value overwrite the current
                        // terminal line on stderr.
                        System.err.print("\r" + change.getValue());
                    });
                    uploadTab.add(upload, bulkButton, bulkPath, bulkLog);
                    bulkButton.setVisible(true);
                    bulkButton.addClickListener(clicked -> {
                        if (bulkButton.getText().equalsIgnoreCase("Prepare!")) {
                            File filePath = new File(bulkPath.getValue());
                            bulkButton.setText("Waiting...");
                            bulkButton.setEnabled(false);
                            bulkPath.setVisible(false);
                            Generic.FolderStats folderStats;
                            try {
                                // A failure to measure the path escapes the click listener as a
                                // RuntimeException, and the button stays disabled showing
                                // "Waiting...".
                                folderStats = Generic.calculateFolderSize(filePath.toPath());
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            String message = "Ready to transfer...\n";
                            // A total size of exactly zero bytes is shown with a "<" in front of
                            // the formatted size.
                            if (folderStats.getSize() == 0L) {
                                message += "Files: " + folderStats.getCount() + " Size: <" + folderStats.getFormatSize() + " \n";
                            } else {
                                message += "Files: " + folderStats.getCount() + " Size: " + folderStats.getFormatSize() + " \n";
                            }
                            message += "Transfer will continue in the background when leaving this screen.\n" +
                                    "Check the terminal for the progress\n" +
                                    "Click Upload! to start...";
                            bulkLog.setValue(message);
                            bulkButton.setEnabled(true);
                            bulkButton.setText("Upload!");

                        } else if (bulkButton.getText().equalsIgnoreCase("Upload!")) {
                            bulkLog.setValue("Starting upload process...");
                            // The walk and uploads run off the UI thread so the click returns at
                            // once; every UI update from here goes through ui.access.
                            Thread t = new Thread(() -> {
                                try {
                                    StatusCallbackListener statusCallbackListener = new StatusCallbackListener(bulkLog, bulkLog.getUI());
                                    // The file or folder itself is put into the folder shown, overwriting what is there
                                    Path localParent = new File(bulkPath.getValue()).getAbsoluteFile().getParentFile().toPath();
                                    // Files.walk yields the path itself when it is a single file,
                                    // and the filter keeps only regular files, so directories are
                                    // never uploaded as entries of their own.
                                    for (Path local : Files.walk(new File(bulkPath.getValue()).toPath()).filter(Files::isRegularFile).collect(Collectors.toList())) {
                                        String target = pathBar.getValue() + "/" + localParent.relativize(local.toAbsolutePath());
                                        try {
                                            Data.uploadIrodsFile(credentials, local.toFile(), new File(target), true);
                                            // Progress is reported once per file, after its upload
                                            // call returns, with the full length as both
                                            // transferred and total bytes.
                                            statusCallbackListener.onProgress(local.toString(), target, local.toFile().length(), local.toFile().length());
                                            statusCallbackListener.onFileComplete(local.toString(), target);
                                        } catch (Exception e) {
                                            // A failing file is reported, and the loop goes on
                                            // with the remaining files.
                                            statusCallbackListener.onFileError(target, e);
                                        }
                                    }
                                    // ifPresent skips the final message when the log area is no
                                    // longer attached to a UI.
                                    bulkLog.getUI().ifPresent(ui -> ui.access(() -> bulkLog.setValue(bulkLog.getValue() + "\n" + "UPLOAD Finished")));
                                } catch (IOException e) {
                                    bulkLog.getUI().ifPresent(ui -> ui.access(() -> bulkLog.setValue("UPLOAD FAILED" + "\n" + e.getMessage())));
                                    // Only a failure of the directory walk itself ends here, after
                                    // the failure message is shown.
                                    throw new RuntimeException(e);
                                }

                            });
                            t.start();
                        } else {
                            // First click: reads the current path's status and reveals the path
                            // field and log only for a collection the user may modify.
                            try {
                                ObjectStatus irodsFile = IRODSFilesystem.status(credentials.getRcComm(), pathBar.getValue());
                                // A permission entry counts only when its name equals the username
                                // exactly and its level compares at or above MODIFY_OBJECT.
                                canWrite = irodsFile.getPermissions().stream().anyMatch(p -> p.getName().equals(credentials.getUsername()) && p.getPermission().compareTo(Permission.MODIFY_OBJECT) >= 0);
                                if (IRODSFilesystem.isCollection(irodsFile) && canWrite) {
                                    bulkPath.setVisible(true);
                                    bulkButton.setText("Prepare!");
                                    bulkLog.setVisible(true);
                                    bulkButton.setEnabled(false);
                                } else {
                                    Notification.show("No write rights in this folder, bulk upload not available");
                                }
                            } catch (IOException | IRODSException e) {
                                // The notification is shown first, then the exception escapes the
                                // listener.
                                Notification.show("Bulk upload disabled on this iRODS instance due to missing canWrite functionality\nContact your admin for more information.");
                                throw new RuntimeException(e);
                            }
                        }

                    });
                } else {
                    // Non-local sessions get only the in-memory uploader.
                    upload.setDropLabel(new Label("Upload a datafile to drop in the current folder you are viewing. Large uploads (>1GB) and bulk upload only available if you run the app locally. See https://docs.example for more details..."));
                    uploadTab.add(upload);
                }
            });

            // Clicking from within the grid
            browserGrid.addItemDoubleClickListener(event -> {
                // Only folder rows navigate. The checkbox set is reset first so that ALL affects
                // only the checkboxes rendered for the new listing.
                if (event.getItem().getType().equals(Item.Type.FOLDER)) {
                    checkboxes = new HashSet<>();
                    pathBar.setValue(event.getItem().getPath());
                    getContent(credentials, pathBar.getValue());
                    browserGrid.setItems(filesAndFolders);
                } else {
                    Notification.show("FILE CLICKED... TODO", 1000, Notification.Position.BOTTOM_CENTER);
                }
            });

            // An empty path falls back to the root
            pathBar.addKeyDownListener(Key.ENTER, e -> {
                // Example: submitting an empty path bar lists "/".
                if (pathBar.getValue().length() == 0) {
                    pathBar.setValue("/");
                }
                getContent(credentials, pathBar.getValue());
                // Prints the current list entries to stderr; the background fill started by
                // getContent may still be running.
                filesAndFolders.forEach(item -> System.err.println(item.getName()));
                browserGrid.getDataProvider().refreshAll();
                // Rebinds to the list that getContent just created.
                browserGrid.setItems(filesAndFolders);

            });

            // The first listing loads on attach, because getContent needs the grid's UI for its
            // ui.access calls.
            pathBar.addAttachListener((event -> {
                getContent(credentials, pathBar.getValue());
                browserGrid.setItems(filesAndFolders);
            }));

            avuGrid.addItemClickListener(event -> {
                // With no AVU selected, the form is cleared and Delete and Modify are disabled;
                // otherwise the clicked AVU fills the form.
                if (avuGrid.getSelectedItems().size() == 0) {
                    attribute.setValue("");
                    value.setValue("");
                    unit.setValue("");
                    buttonDeleteMetadata.setEnabled(false);
                    buttonModifyMetadata.setEnabled(false);
                } else {
                    AVU avu = event.getItem();
                    attribute.setValue(avu.getAttribute());
                    value.setValue(avu.getValue());
                    unit.setValue(avu.getUnit());
                    buttonDeleteMetadata.setEnabled(true);
                    buttonModifyMetadata.setEnabled(true);
                }
            });

            buttonAddMetadata.addClickListener(event -> {
                // Targets are the grid's selected row if there is one; otherwise every row whose
                // selected flag was set through a Multi edit checkbox.
                Set<Item> items = new HashSet<>();
                if (browserGrid.getSelectedItems().size() == 0) {
                    for (Item item : browserGrid.getDataProvider().fetch(new Query<>()).collect(Collectors.toList())) {
                        if (item.isSelected()) {
                            items.add(item);
                        }
                    }
                    // This notice appears whenever no row is selected, even if no checkbox was
                    // ticked and nothing is added.
                    Notification.show("Multi select option used to add metadata");
                } else {
                    items = browserGrid.getSelectedItems();
                }

                for (Item item : items) {
                    try {
                        // A failure on one item is shown, and the loop continues with the rest.
                        Browser.addMetadata(credentials, item, attribute.getValue(), value.getValue(), unit.getValue());
                    } catch (Exception e) {
                        Notification.show("Failed to add metadata to " + item.getName() + " " + e.getMessage());
                    }
                }
                // Update AVU grid
                avuGrid.getDataProvider().refreshAll();
                attribute.setValue("");
                value.setValue("");
                unit.setValue("");
                avuGrid.getDataProvider().refreshAll();
            });

            // Delete metadata
            buttonDeleteMetadata.addClickListener(event -> {
                // Both metadata actions act on the single selected browser row, so they return
                // early without one.
                if (browserGrid.getSelectedItems().isEmpty()) {
                    Notification.show("No item selected");
                    return;
                }
                Item item = browserGrid.getSelectedItems().iterator().next();
                if (avuGrid.getSelectedItems().size() == 0) {
                    Notification.show("No AVU element selected");
                } else {
                    // The AVU grid is then reloaded from the item's AVU list, whether or not a
                    // deletion happened.
                    Browser.deleteMetadata(credentials, item, avuGrid.getSelectedItems().iterator().next());
                }
                // Refresh AVU grid
                avuGrid.setItems(item.getAvus());
                attribute.setValue("");
                value.setValue("");
                unit.setValue("");
                avuGrid.getDataProvider().refreshAll();
            });

            // Modify metadata
            buttonModifyMetadata.addClickListener(event -> {
                // Modify needs both a browser row and an AVU selected, since it replaces that AVU.
                if (browserGrid.getSelectedItems().isEmpty() || avuGrid.getSelectedItems().isEmpty()) {
                    Notification.show("No item or AVU element selected");
                    return;
                }
                Item item = browserGrid.getSelectedItems().iterator().next();
                // Delete old one
                item = Browser.deleteMetadata(credentials, item, avuGrid.getSelectedItems().iterator().next());
                // Update with new values
                try {
                    item = Browser.addMetadata(credentials, item, attribute.getValue(), value.getValue(), unit.getValue());
                } catch (Exception e) {
                    Notification.show("Failed to modify metadata of " + item.getName() + " " + e.getMessage());
                }
                avuGrid.setItems(item.getAvus());
                avuGrid.getDataProvider().refreshAll();
                attribute.setValue("");
                value.setValue("");
                unit.setValue("");
                avuGrid.getDataProvider().refreshAll();
            });
            verticalLayout.setMaxWidth("100%");
            // The path bar and listing go on top, and the metadata and upload tabs below.
            verticalLayout.add(pathBar, browserGrid);

            // Add components to browser
            add(verticalLayout);

            TabSheet tabSheet = new TabSheet();
            tabSheet.add("Metadata", metadataHorizontalLayout);
            tabSheet.add("Upload", uploadTab);
            add(tabSheet);

            // Runs once per successfully received file and refuses to overwrite: an existing
            // target raises FileExistsException, which produces the "already exists" notice.
            upload.addSucceededListener(succeededEvent -> {
                boolean writable = true;
                try {
                    if (writable) {
                        // Example: path bar "/tempZone/home/u" and file "a.txt" give
                        // "/tempZone/home/u/a.txt"; on a Unix-like server, File collapses the
                        // double slash when the path bar is "/".
                        File targetFile = new File(pathBar.getValue() + "/" + succeededEvent.getFileName());
                        if (IRODSFilesystem.exists(credentials.getRcComm(), targetFile.getAbsolutePath())) {
                            throw new FileExistsException();
                        }
                        try {
                            // The upload stream is taken before the ZIP check, which reads a
                            // separate stream from the buffer, so the upload still starts at the
                            // first byte.
                            InputStream inputStream = buffer.getInputStream(succeededEvent.getFileName());
                            String targetFilePath = targetFile.getAbsolutePath();
                            // ZIP archives start with the bytes "PK\3\4"
                            if (!targetFile.getName().contains(".") && Data.checkZip(buffer.getInputStream(succeededEvent.getFileName())) != null) {
                                // Example: a ZIP received as "report" is stored as "report.zip",
                                // with its own existence check.
                                targetFilePath = targetFile.getAbsolutePath() + ".zip";
                                if (IRODSFilesystem.exists(credentials.getRcComm(), targetFilePath)) throw new FileExistsException();
                            }

                            Data.uploadIrodsFile(credentials, inputStream, targetFilePath, succeededEvent.getFileName(), succeededEvent.getMIMEType());
                            inputStream.close();
                            // Success is announced only when the target exists after the upload.
                            if (IRODSFilesystem.exists(credentials.getRcComm(), targetFilePath)) {
                                Notification notification = Notification.show("Upload successful of " + new File(targetFilePath).getName());
                                notification.setPosition(Notification.Position.MIDDLE);
                                notification.addThemeVariants(NotificationVariant.LUMO_SUCCESS);
                                notification.open();
                            }
                        } catch (IRODSException e) {
                            // An iRODS error during the transfer gets a closable error notice and
                            // is not logged.
                            Notification notification = getNotification("Upload failed", NotificationVariant.LUMO_ERROR);
                            notification.open();
                        }
                    } else {
                        Notification.show("You have no write access to this folder");
                    }
                } catch (FileExistsException e) {
                    Notification notification = getNotification("File already exists " + succeededEvent.getFileName(), NotificationVariant.LUMO_CONTRAST);
                    notification.open();
                    logger.info("File exists: " + succeededEvent.getFileName());
                    if (e.getMessage() != null) {
                        logger.error(e.getMessage());
                    }
                } catch (IRODSException | IOException e) {
                    Notification notification = getNotification("Upload failed " + succeededEvent.getFileName(), NotificationVariant.LUMO_ERROR);
                    notification.open();
                    logger.error("Upload failed: " + e.getMessage());
                }
            });

            // Vaadin rejections such as exceeding the 25-file limit or a broken transfer land
            // here, once per file.
            upload.addFailedListener(failed -> {
                Notification notification = getNotification("Upload failed " + failed.getReason().getMessage(), NotificationVariant.LUMO_ERROR);
                notification.open();
            });

            // The listing is reloaded once per batch rather than after each file.
            upload.addAllFinishedListener(event -> {
                getContent(credentials, pathBar.getValue());
                browserGrid.setItems(filesAndFolders);
            });

            browserGrid.addItemClickListener(click -> {
                // Fetches the clicked item's AVUs from the server and shows them in the metadata
                // grid.
                Item item = Browser.getAVUs(credentials, click.getItem());
                avuGrid.setItems(item.getAvus());
            });

            // Only items flagged isTrash get a visible, enabled button. A confirmed delete is
            // checked afterwards by an existence test, and the dialog closes whether it succeeds
            // or fails.
            browserGrid.addColumn(new ComponentRenderer<>(item -> {
                Button button = new Button("", VaadinIcon.TRASH.create());
                button.setEnabled(item.isTrash());
                button.setVisible(item.isTrash());
                if (item.isTrash()) {
                    button.addClickListener(click -> {
                        Dialog dialog = new Dialog();
                        dialog.add(new Text("Do you really want to delete"));
                        dialog.add(new Text(item.getPath()));
                        Button yes = new Button("yes");
                        Button no = new Button("no");
                        dialog.add(new HorizontalLayout(yes, no));
                        no.addClickListener(e -> dialog.close());
                        yes.addClickListener(clickEvent -> {
                            try {
                                Data.deleteFile(item.getPath(), credentials);
                                // A server that refuses the delete silently is turned into an
                                // error here, so the row stays in the list.
                                if (IRODSFilesystem.exists(credentials.getRcComm(), item.getPath())) throw new IOException("refused by the server");
                                filesAndFolders.remove(item);
                                browserGrid.setItems(filesAndFolders);
                            } catch (Exception e) {
                                Notification.show("Failed to delete " + item.getName() + " " + e.getMessage());
                            }
                            dialog.close();
                        });
                        dialog.open();
                    });
                }
                return button;
            })).setHeader("Trash").setWidth("10px");

            // Downloads go through a hidden anchor: its StreamResource fetches the object when the
            // browser requests it, and JavaScript clicks the anchor to start the save.
            browserGrid.addColumn(new ComponentRenderer<>(item -> {
                Button button = new Button("Download");
                if (item.isDownload()) {
                    button.addClickListener(click -> {
                        System.err.println("CLICKED!");
                        StreamResource streamResource = new StreamResource(item.getName(), () -> getStream(credentials, item.getPath()));
                        Anchor link = new Anchor((streamResource), "SOME CONTENT");
                        link.getElement().setAttribute("download", true);
                        link.getStyle().set("display", "none");
                        // Earlier hidden anchors are removed from the view so one does not pile up
                        // per click.
                        remove(getChildren().filter(Anchor.class::isInstance).toArray(Component[]::new));
                        add(link);
                        UI.getCurrent().getPage().executeJs("arguments[0].click()", link.getElement());
                    });
                } else {
                    button.setVisible(false);
                }
                return button;
            })).setHeader("Download").setWidth("10px");

            // Every render adds a checkbox to the shared set. The "..." parent row becomes ALL,
            // and other folders get a hidden, disabled box.
            browserGrid.addColumn(new ComponentRenderer<>(item -> {
                Checkbox checkbox = new Checkbox();
                checkboxes.add(checkbox);
                if (item.getName().equals("...")) {
                    checkbox.setLabel("ALL");
                } else if (item.getType().equals(Item.Type.FOLDER)) {
                    checkbox.setEnabled(false);
                    checkbox.setVisible(false);
                }
                checkbox.addValueChangeListener(event -> {
                    // Folders never become selected, even when ALL ticks their hidden boxes, so
                    // only files are collected by the Add handler.
                    item.setSelected(event.getValue() && !item.getType().equals(Item.Type.FOLDER));
                    if (item.getName().equals("...")) {
                        checkboxes.forEach(rowCheckbox -> {
                                    // Setting each checkbox's value fires its own listener, which
                                    // updates that row's selected flag.
                                    rowCheckbox.setValue(event.getValue());
                                }
                        );
                    }
                });

                return checkbox;
            })).setHeader("Multi edit").setWidth("10px");

        } else {
            add(new Label("To use this you need to login first..."));
            // Without a valid login, the server-side click runs the listener at once and navigates
            // to "login"; clickInClient also asks the browser to click.
            Button button = new Button("Login", event -> {
                UI.getCurrent().navigate("login");
            });
            add(button);
            button.click();
            button.clickInClient();
        }
    }

    /**
     * Builds, but does not open, a five-second notification in the middle of the screen with a
     * close button; callers call open().
     */
    private Notification getNotification(String message, NotificationVariant notificationVariant) {
        Notification notification = new Notification();
        notification.setDuration(5000);
        notification.addThemeVariants(notificationVariant);
        notification.setPosition(Notification.Position.MIDDLE);
        Div text = new Div(new Text(message));

        Button closeButton = new Button(new Icon("lumo", "cross"));
        closeButton.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE);
        closeButton.getElement().setAttribute("aria-label", "Close");
        closeButton.addClickListener(event -> {
            notification.close();
        });

        HorizontalLayout layout = new HorizontalLayout(text, closeButton);
        layout.setAlignItems(FlexComponent.Alignment.CENTER);

        notification.add(layout);
        return notification;
    }

    private static boolean isLoopbackRequest() {
        VaadinRequest request = VaadinRequest.getCurrent();
        if (request == null || request.getRemoteAddr() == null) {
            return false;
        }
        try {
            return InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * Copies the whole iRODS object into a temporary file before streaming it. On an IOException
     * it shows a notification and returns null instead of a stream.
     */
    private InputStream getStream(Credentials credentials, String file) {
        InputStream stream = null;
        try {
            File local = File.createTempFile("download", new File(file).getName());
            // The temporary copy is removed only when the JVM exits.
            local.deleteOnExit();
            Data.downloadFile(credentials, file, local.getAbsolutePath());
            stream = new FileInputStream(local);
        } catch (IOException e) {
            e.printStackTrace();
            getUI().ifPresent(ui -> ui.access(() -> Notification.show("Download of " + file + " failed: " + e.getMessage())));
        }
        return stream;
    }

    /**
     * Disables the grid and swaps in a new list holding one placeholder row, then fills that same
     * list on a background thread. Callers must call setItems with the new list right after this
     * returns.
     */
    public void getContent(Credentials credentials, String path) {
        browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.setEnabled(false)));
        setFilesAndFolders(new ArrayList<>());
        // The placeholder is a folder pointing at the parent: "/tempZone/home/u" gives
        // "/tempZone/home", and "/" has no parent, so it falls back to "/".
        addFilesAndFolders(new Item("...Loading", 0, "", Item.Type.FOLDER, Objects.requireNonNullElse(new File(path).getParent(), "/")));
        Thread t = new Thread(() -> {
            try {
                // Folders are appended before files, so folders always list first after the
                // placeholder.
                filesAndFolders.addAll(Browser.getFolders(credentials, path));
                filesAndFolders.addAll(Browser.getFiles(credentials, path));
            } catch (RuntimeException e) {
                logger.error("Invalid iRODS path given");
                browserGrid.getUI().ifPresent(ui -> ui.access(() -> Notification.show("Invalid iRODS path given: " + path)));
            }
            // Renaming to "..." turns the placeholder into the parent-folder row that double-click
            // navigates through and that the Multi edit column labels ALL.
            filesAndFolders.get(0).setName("...");
            browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.getDataProvider().refreshAll()));
            browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.setEnabled(true)));
        });
        t.start();
    }

    /**
     * Replaces the reference, not the grid's data; the grid shows the new list only after
     * setItems.
     */
    public void setFilesAndFolders(List<Item> filesAndFolders) {
        this.filesAndFolders = filesAndFolders;
    }

    public void addFilesAndFolders(Item item) {
        this.filesAndFolders.add(item);
    }
}
