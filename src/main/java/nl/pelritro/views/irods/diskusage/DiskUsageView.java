/*
 * Builds a page that shows the logged-in user how much storage each group folder under the zone's
 * home collection uses per resource, and how large the trash is. Credentials come from the Vaadin
 * session. Without a successful login, the page only shows a login button and sends the user to
 * the login route. The data is fetched once, in the constructor, through Browser.getFolders and
 * Data.getDiskUsage, so the figures change only when the page is built again.
 */
package nl.pelritro.views.irods.diskusage;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.NativeLabel;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.util.ArrayList;

import nl.pelritro.backend.Generic;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.DiskUsage;
import nl.pelritro.backend.data.objects.Item;
import nl.pelritro.backend.irods.Browser;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.views.main.MainView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Storage used by each group folder under /zone/home, per resource, and the size of the trash
 */
@Route(value = "diskusage", layout = MainView.class)
@PageTitle("iRODS Usage")
@CssImport("./styles/views/empty/empty-view.css")
public class DiskUsageView extends Div {
    public static final Logger logger = LogManager.getLogger(DiskUsageView.class);

    public DiskUsageView() {
        setId("master-detail-view");

        final Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");
        if (credentials != null && credentials.isSuccess()) {
            Grid<DiskUsage> grid = new Grid<>();
            grid.addColumn(DiskUsage::getGroup).setHeader("Group").setSortable(true);
            grid.addColumn(DiskUsage::getResource).setHeader("Resource").setSortable(true);
            // The size is shown as formatted text but sorted by the raw byte count through the
            // comparator, so a row of 900 bytes sorts below one of 2048 bytes whatever the text
            // looks like.
            grid.addColumn(diskUsage -> Generic.humanReadableByteCountBin(diskUsage.getStorageSize())).setHeader("Size")
                    .setComparator(DiskUsage::getStorageSize).setSortable(true);

            // The list is filled inside the try, so if one group fails, the rows of the groups
            // read before it are still shown and the trash size is not fetched.
            ArrayList<DiskUsage> diskUsages = new ArrayList<>();
            NativeLabel trash = new NativeLabel();
            try {
                // Each folder under the home collection belongs to a group
                for (Item group : Browser.getFolders(credentials, "/" + credentials.getZone() + "/home")) {
                    diskUsages.addAll(Data.getDiskUsage(credentials, new java.io.File(group.getPath())));
                }
                trash.setText("Trash: " + Generic.humanReadableByteCountBin(Data.getTrashInfo(credentials)));
            } catch (Exception e) {
                logger.error("Failed to obtain the disk usage", e);
                // On failure, the trash label carries the error text instead of a size.
                trash.setText("Failed to obtain the disk usage: " + e.getMessage());
            }
            grid.setItems(diskUsages);
            add(grid, trash);
        } else {
            add(new NativeLabel("To use this you need to login first..."));
            // Redirect to the login view
            Button loginButton = new Button("Login", event -> UI.getCurrent().navigate("login"));
            add(loginButton);
            // click() runs the listener on the server and clickInClient() asks the browser to
            // click, so the user is sent to the login route without pressing the button.
            loginButton.click();
            loginButton.clickInClient();
        }
    }
}
