package nl.pelritro.views.browser;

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
import com.vaadin.flow.component.upload.receivers.MemoryBuffer;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import nl.pelritro.backend.Generic;
import nl.pelritro.backend.WebGeneric;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.AVU;
import nl.pelritro.backend.data.objects.Item;
import nl.pelritro.backend.irods.Browser;
import nl.pelritro.backend.irods.StatusCallbackListener;
import nl.pelritro.views.main.MainView;

import org.apache.commons.io.FileExistsException;
import org.apache.commons.io.IOUtils;
import org.irods.jargon.core.exception.JargonException;
import org.irods.jargon.core.packinstr.TransferOptions;
import org.irods.jargon.core.pub.DataObjectAO;
import org.irods.jargon.core.pub.DataTransferOperations;
import org.irods.jargon.core.pub.IRODSFileSystem;
import org.irods.jargon.core.pub.io.IRODSFile;
import org.irods.jargon.core.pub.io.IRODSFileInputStream;
import org.irods.jargon.core.pub.io.IRODSFileOutputStream;
import org.irods.jargon.core.transfer.DefaultTransferControlBlock;
import org.irods.jargon.core.transfer.TransferControlBlock;
import org.jboss.logging.Logger;

@Route(value = "browser", layout = MainView.class)
@PageTitle("Browser")
@CssImport("./styles/views/empty/empty-view.css")
public class BrowserView extends Div implements BeforeLeaveObserver {
    private List<Item> filesAndFolders = new ArrayList<>();
    private TextField pathBar;
    private Grid<Item> browserGrid = new Grid<>(Item.class);
    private Grid<AVU> avuGrid;
    public static final Logger logger = Logger.getLogger(BrowserView.class);
    private HashSet<Checkbox> checkboxes = new HashSet<>();
    private boolean threadStop = false;
    private boolean canWrite;

    @Override
    public void beforeLeave(BeforeLeaveEvent event) {
        logger.error("Person leaves page!");
        threadStop = true;
    }

    public BrowserView() {
        setId("master-detail-view");
        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");

        VerticalLayout verticalLayout = new VerticalLayout();
        if (credentials != null && credentials.isSuccess()) {
            pathBar = new TextField("Folder path");
            if (credentials.getIrodsAccount().getUserName().contains("anonymous")) {
                pathBar.setValue("/" + credentials.getIrodsAccount().getZone());
            } else {
                try {
                    String userPath = "/" + credentials.getIrodsAccount().getZone() + "/home/" + credentials.getIrodsAccount().getUserName();
                    if (credentials.getFileFactory().instanceIRODSFile(userPath).exists()) {
                        pathBar.setValue(userPath);
                    } else {
                        pathBar.setValue("/" + credentials.getIrodsAccount().getZone() + "/home/");
                    }
                } catch (JargonException e) {
                    throw new RuntimeException(e);
                }
            }
            pathBar.setWidthFull();

            // data elements browser grid
            ListDataProvider<Item> dataProvider = new ListDataProvider<>(filesAndFolders);
            browserGrid.setDataProvider(dataProvider);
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
            buttonDeleteMetadata.setEnabled(false);
            buttonModifyMetadata.setEnabled(false);
            HorizontalLayout metadataButtons = new HorizontalLayout();
            metadataButtons.add(buttonAddMetadata, buttonModifyMetadata, buttonDeleteMetadata);
            verticalLayoutMetaDataFields.add(attribute, value, unit, metadataButtons);
            metadataHorizontalLayout.add(avuGrid, verticalLayoutMetaDataFields);
            metadataHorizontalLayout.setWidthFull();
            avuGrid.setMaxWidth("50%");

            // upload
            MemoryBuffer buffer = new MemoryBuffer();
            Upload upload = new Upload(buffer);
            upload.setMaxFiles(25); // <- 25 at the same time

            // add bulk upload button
            VerticalLayout uploadTab = new VerticalLayout();

            // Bulk upload is only offered when the app runs on localhost and is opened from that machine
            boolean localRequest = isLoopbackRequest();
            UI.getCurrent().getPage().executeJs("return window.location.href").then(String.class, location -> {
                if (localRequest && location.contains("localhost")) {
                    upload.setDropLabel(new Label("Upload a datafile or bulk upload to drop in the current folder you are viewing"));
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
                    bulkLog.addValueChangeListener(listener -> {
                        System.err.print("\r" + listener.getValue());
                        bulkLog.getUI().ifPresent(ui -> ui.access(() -> bulkLog.setValue(listener.getValue())));
                    });
                    uploadTab.add(upload, bulkButton, bulkPath, bulkLog);
                    bulkButton.setVisible(true);
                    bulkButton.addClickListener(clicked -> {
                        if (bulkButton.getText().equalsIgnoreCase("Prepare!")) {
                            File filePath = new File(bulkPath.getValue());
                            bulkButton.setText("Waiting...");
                            bulkButton.setEnabled(false);
                            bulkPath.setVisible(false);
                            Generic.FolderStats folderStats = Generic.calculateFolderSize(filePath.toPath());
                            String message = "Ready to transfer...\n";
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
                            Thread t = new Thread(() -> {
                                try {
                                    DataTransferOperations dataTransferOperationsAO = credentials.getIrodsFileSystem().getIRODSAccessObjectFactory().getDataTransferOperations(credentials.getIrodsAccount());
                                    StatusCallbackListener statusCallbackListener = new StatusCallbackListener(bulkLog, bulkLog.getUI());
                                    TransferControlBlock defaultTransferControlBlock = DefaultTransferControlBlock.instance();
                                    TransferOptions transferOptions = dataTransferOperationsAO.buildTransferOptionsBasedOnJargonProperties();
                                    transferOptions.setMaxThreads(1);
                                    transferOptions.setIntraFileStatusCallbacks(true);
                                    transferOptions.setUseParallelTransfer(true);
                                    transferOptions.setForceOption(TransferOptions.ForceOption.USE_FORCE);
                                    defaultTransferControlBlock.setTransferOptions(transferOptions);
                                    transferOptions.setMaxThreads(1);
                                    dataTransferOperationsAO.putOperation(new File(bulkPath.getValue()),
                                            credentials.getFileFactory().instanceIRODSFile(pathBar.getValue()),
                                            statusCallbackListener, defaultTransferControlBlock);
                                    bulkLog.getUI().ifPresent(ui -> ui.access(() -> bulkLog.setValue(bulkLog.getValue() + "\n" + "UPLOAD Finished")));
                                } catch (JargonException e) {
                                    bulkLog.getUI().ifPresent(ui -> ui.access(() -> bulkLog.setValue("UPLOAD FAILED" + "\n" + e.getMessage())));
                                    throw new RuntimeException(e);
                                }

                            });
                            t.start();
                        } else {
                            try {
                                IRODSFile irodsFile = credentials.getFileFactory().instanceIRODSFile(pathBar.getValue());
                                if (irodsFile.isDirectory() && irodsFile.canWrite()) {
                                    bulkPath.setVisible(true);
                                    bulkButton.setText("Prepare!");
                                    bulkLog.setVisible(true);
                                    bulkButton.setEnabled(false);
                                } else {
                                    Notification.show("No write rights in this folder, bulk upload not available");
                                }
                            } catch (JargonException e) {
                                Notification.show("Bulk upload disabled on this iRODS instance due to missing canWrite functionality\nContact your admin for more information.");
                                throw new RuntimeException(e);
                            }
                        }

                    });
                } else {
                    upload.setDropLabel(new Label("Upload a datafile to drop in the current folder you are viewing. Large uploads (>1GB) and bulk upload only available if you run the app locally. See https://docs.example for more details..."));
                    uploadTab.add(upload);
                }
            });

            // Clicking from within the grid
            browserGrid.addItemDoubleClickListener(event -> {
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
                if (pathBar.getValue().length() == 0) {
                    pathBar.setValue("/");
                }
                getContent(credentials, pathBar.getValue());
                filesAndFolders.forEach(x -> System.err.println(x.getName()));
                browserGrid.getDataProvider().refreshAll();
                browserGrid.setItems(filesAndFolders);

            });

            pathBar.addAttachListener((event -> {
                getContent(credentials, pathBar.getValue());
                browserGrid.setItems(filesAndFolders);
            }));

            avuGrid.addItemClickListener(event -> {
                if (avuGrid.getSelectedItems().size() == 0) {
                    attribute.setValue("");
                    value.setValue("");
                    unit.setValue("");
                    buttonDeleteMetadata.setEnabled(false);
                    buttonModifyMetadata.setEnabled(false);
                } else {
                    AVU item = event.getItem();
                    attribute.setValue(item.getAttribute());
                    value.setValue(item.getValue());
                    unit.setValue(item.getUnit());
                    buttonDeleteMetadata.setEnabled(true);
                    buttonModifyMetadata.setEnabled(true);
                }
            });

            buttonAddMetadata.addClickListener(event -> {
                Set<Item> items = new HashSet<>();
                if (browserGrid.getSelectedItems().size() == 0) {
                    for (Item item : browserGrid.getDataProvider().fetch(new Query<>()).collect(Collectors.toList())) {
                        if (item.isSelected()) {
                            items.add(item);
                        }
                    }
                    Notification.show("Multi select option used to add metadata");
                } else {
                    items = browserGrid.getSelectedItems();
                }

                for (Item item : items) {
                    Browser.addMetadata(credentials, item, attribute.getValue(), value.getValue(), unit.getValue());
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
                Item item = browserGrid.getSelectedItems().iterator().next();
                if (avuGrid.getSelectedItems().size() == 0) {
                    Notification.show("No AVU element selected");
                } else {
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
                Item item = browserGrid.getSelectedItems().iterator().next();
                // Delete old one
                item = Browser.deleteMetadata(credentials, item, avuGrid.getSelectedItems().iterator().next());
                // Update with new values
                item = Browser.addMetadata(credentials, item, attribute.getValue(), value.getValue(), unit.getValue());
                avuGrid.setItems(item.getAvus());
                avuGrid.getDataProvider().refreshAll();
                attribute.setValue("");
                value.setValue("");
                unit.setValue("");
                avuGrid.getDataProvider().refreshAll();
            });
            verticalLayout.setMaxWidth("100%");
            verticalLayout.add(pathBar, browserGrid);

            // Add components to browser
            add(verticalLayout);

            TabSheet tabSheet = new TabSheet();
            tabSheet.add("Metadata", metadataHorizontalLayout);
            tabSheet.add("Upload", uploadTab);
            add(tabSheet);

            upload.addSucceededListener(succeededEvent -> {
                boolean writable = true;
                try {
                    if (writable) {
                        File targetFile = new File(pathBar.getValue() + "/" + succeededEvent.getFileName());
                        if (credentials.getFileFactory().instanceIRODSFile(targetFile.getAbsolutePath()).exists()) {
                            throw new FileExistsException();
                        }
                        try {
                            InputStream inputStream = buffer.getInputStream();
                            byte[] magicNumber = new byte[4];
                            int magicLength = Math.max(inputStream.read(magicNumber), 0);
                            String targetFilePath = targetFile.getAbsolutePath();
                            // ZIP archives start with the bytes "PK\3\4"
                            if (magicNumber[0] == 0x50 && magicNumber[1] == 0x4B && magicNumber[2] == 0x03 && magicNumber[3] == 0x04) {
                                logger.debug("File is a zip file (or a folder)");
                                targetFilePath = targetFile.getAbsolutePath() + ".zip";
                            }

                            DataObjectAO dataObjectAO = IRODSFileSystem.instance().getIRODSAccessObjectFactory().getDataObjectAO(credentials.getIrodsAccount());
                            IRODSFileOutputStream irodsFileOutputStream = dataObjectAO.getIRODSFileFactory().instanceIRODSFileOutputStream(targetFilePath);
                            irodsFileOutputStream.write(magicNumber, 0, magicLength);
                            IOUtils.copy(inputStream, irodsFileOutputStream);
                            inputStream.close();
                            irodsFileOutputStream.close();
                            IRODSFile irodsFile = IRODSFileSystem.instance().getIRODSFileFactory(credentials.getIrodsAccount()).instanceIRODSFile(targetFilePath);
                            if (irodsFile.exists()) {
                                Notification notification = Notification.show("Upload successful of " + new File(targetFilePath).getName());
                                notification.setPosition(Notification.Position.MIDDLE);
                                notification.addThemeVariants(NotificationVariant.LUMO_SUCCESS);
                                notification.open();
                            }
                        } catch (JargonException e) {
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
                } catch (JargonException | IOException e) {
                    Notification notification = getNotification("Upload failed " + succeededEvent.getFileName(), NotificationVariant.LUMO_ERROR);
                    notification.open();
                    logger.error("Upload failed: " + e.getMessage());
                }
            });

            upload.addFailedListener(failed -> {
                Notification notification = getNotification("Upload failed " + failed.getReason().getMessage(), NotificationVariant.LUMO_ERROR);
                notification.open();
            });

            upload.addAllFinishedListener(event -> {
                getContent(credentials, pathBar.getValue());
                browserGrid.setItems(filesAndFolders);
            });

            browserGrid.addItemClickListener(click -> {
                Item item = Browser.getAVUs(credentials, click.getItem());
                avuGrid.setItems(item.getAvus());
            });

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
                                IRODSFile irodsFile = credentials.getFileFactory().instanceIRODSFile(item.getPath());
                                irodsFile.delete();
                                filesAndFolders.remove(item);
                                browserGrid.setItems(filesAndFolders);
                            } catch (JargonException e) {
                                Notification.show("Failed to delete " + item.getName() + " " + e.getMessage());
                            }
                            dialog.close();
                        });
                        dialog.open();
                    });
                }
                return button;
            })).setHeader("Trash").setWidth("10px");

            browserGrid.addColumn(new ComponentRenderer<>(item -> {
                Button button = new Button("Download");
                if (item.isDownload()) {
                    button.addClickListener(click -> {
                        System.err.println("CLICKED!");
                        StreamResource streamResource = new StreamResource(item.getName(), () -> getStream(credentials, item.getPath()));
                        Anchor link = new Anchor((streamResource), "SOME CONTENT");
                        link.getElement().setAttribute("download", true);
                        add(link);
                        UI.getCurrent().getPage().executeJs("arguments[0].click()", link.getElement());
                    });
                } else {
                    button.setVisible(false);
                }
                return button;
            })).setHeader("Download").setWidth("10px");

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
                    if (item.getName().equals("...")) {
                        checkboxes.forEach(checkbox1 -> {
                                    checkbox1.setValue(event.getValue());
                                }
                        );
                    }
                });

                return checkbox;
            })).setHeader("Multi edit").setWidth("10px");

        } else {
            add(new Label("To use this you need to login first..."));
            Button button = new Button("Login", event -> {
                UI.getCurrent().navigate("login");
            });
            add(button);
            button.click();
            button.clickInClient();
        }
    }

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

    private InputStream getStream(Credentials credentials, String file) {
        IRODSFileInputStream stream = null;
        try {
            stream = credentials.getFileFactory().instanceIRODSFileInputStream(file);
        } catch (JargonException e) {
            e.printStackTrace();
        }
        return stream;
    }

    public void getContent(Credentials credentials, String path) {
        browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.setEnabled(false)));
        setFilesAndFolders(new ArrayList<>());
        addFilesAndFolders(new Item("...Loading", 0, "", Item.Type.FOLDER, new File(path).getParent()));
        Thread t = new Thread(() -> {
            IRODSFile irodsPath;
            try {
                irodsPath = credentials.getFileFactory().instanceIRODSFile(path);
            } catch (JargonException e) {
                return;
            }
            try {
                irodsPath.isDirectory();
            } catch (IllegalArgumentException e) {
                logger.error("Invalid iRODS path given");
                return;
            }
            if (irodsPath.isDirectory()) {
                File[] files = irodsPath.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!threadStop) {
                        File file = files[i];
                        IRODSFile irodsFile;
                        try {
                            irodsFile = credentials.getFileFactory().instanceIRODSFile(file.getAbsolutePath());
                        } catch (JargonException e) {
                            return;
                        }

                        if (!irodsFile.isHidden()) {
                            if (irodsFile.isDirectory()) {
                                Item item = new Item(irodsFile.getName(), 0, "-", Item.Type.FOLDER, irodsFile.getAbsolutePath());
                                item.setInfo(true);
                                filesAndFolders.add(item);
                            } else {
                                Item item = new Item(irodsFile.getName(), irodsFile.lastModified(), WebGeneric.humanReadableByteCountBin(irodsFile.length()), Item.Type.FILE, irodsFile.getAbsolutePath());
                                item.setTrash(true);
                                item.setInfo(true);
                                item.setDownload(true);
                                filesAndFolders.add(item);
                            }
                        }
                        if (i % 10 == 0) {
                            browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.getDataProvider().refreshAll()));
                        }
                    }
                }
            }
            filesAndFolders.get(0).setName("...");
            browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.getDataProvider().refreshAll()));
            browserGrid.getUI().ifPresent(ui -> ui.access(() -> browserGrid.setEnabled(true)));
        });
        t.start();
    }

    public void setFilesAndFolders(List<Item> filesAndFolders) {
        this.filesAndFolders = filesAndFolders;
    }

    public void addFilesAndFolders(Item item) {
        this.filesAndFolders.add(item);
    }
}
