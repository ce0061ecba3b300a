/*
 * Drives the iRODS file browser view in a mocked Vaadin UI against the in-process iRODS server
 * from the base class, checking listing, folder navigation, AVU editing, multi edit, upload,
 * download, trash and bulk upload. Setup installs a lifecycle hook that records each queued
 * JavaScript expression in scripts and answers location.href queries with a localhost address. It
 * then seeds alice's home. Except for the login test, each test calls open first, which logs in,
 * navigates, finds the two grids by column key and waits for the first listing. The helpers then
 * address rows by name through freshly fetched grid rows.
 */
package nl.pelritro.views.irods;

import static com.github.mvysny.kaributesting.v10.GridKt._clickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._doubleClickItem;
import static com.github.mvysny.kaributesting.v10.GridKt._fetch;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.DownloadKt;
import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.TestingLifecycleHook;
import com.github.mvysny.kaributesting.v10.TestingLifecycleHookKt;
import com.github.mvysny.kaributesting.v10.UploadKt;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.KeyDownEvent;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.checkbox.Checkbox;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.internal.PendingJavaScriptInvocation;
import com.vaadin.flow.component.tabs.TabSheet;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.data.renderer.ComponentRenderer;

import elemental.json.Json;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nl.pelritro.backend.data.objects.AVU;
import nl.pelritro.backend.data.objects.Item;
import nl.pelritro.views.irods.browser.BrowserView;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

@SuppressWarnings("unchecked")
class BrowserViewTest extends IrodsViewTest {
    /**
     * File listing grid, found in open by its "name" column key; null until open has run.
     */
    Grid<Item> grid;
    /**
     * Metadata grid for the clicked item, found in open by its "attribute" column key.
     */
    Grid<AVU> avus;
    TextField pathBar;

    /**
     * Every JavaScript expression the UI queued, in order, as recorded by the hook set in fill;
     * sendsToLoginWithoutCredentials inspects it.
     */
    final List<String> scripts = new ArrayList<>();

    @BeforeEach
    void fill() {
        // The page answers where it was opened (bulk upload is offered on localhost) and runs the rest
        TestingLifecycleHook standard = TestingLifecycleHook.getDefault();
        // Lookup, children and label handling are delegated to the default hook so component
        // search works as usual; only JavaScript handling is replaced.
        TestingLifecycleHookKt.setTestingLifecycleHook(new TestingLifecycleHook() {
            public void awaitBeforeLookup() { standard.awaitBeforeLookup(); }
            public void awaitAfterLookup() { standard.awaitAfterLookup(); }
            public List<Component> getAllChildren(Component component) { return standard.getAllChildren(component); }
            public String getLabel(Component component) { return standard.getLabel(component); }
            // Expressions without location.href are recorded but never completed, so nothing
            // waiting on their results runs.
            public void handlePendingJavascriptInvocations(List<? extends PendingJavaScriptInvocation> invocations) {
                for (PendingJavaScriptInvocation invocation : invocations) {
                    scripts.add(invocation.getInvocation().getExpression());
                    if (invocation.getInvocation().getExpression().contains("location.href")) {
                        invocation.complete(Json.create("http://localhost:8083/browser"));
                    }
                }
            }
        });
        // Seeds data/a.txt, an empty data/sub folder and top.txt with one AVU colour=red and an
        // empty unit; later assertions count on exactly these entries.
        irods.put("alice", HOME + "/data/a.txt", "hello");
        irods.mkdir("alice", HOME + "/data/sub");
        irods.put("alice", HOME + "/top.txt", "top");
        irods.addAvu("alice", HOME + "/top.txt", "colour", "red", "");
    }

    @AfterEach
    void restore() {
        // The hook is set through a static setter, so the default is put back to keep the
        // recording hook out of later tests.
        TestingLifecycleHookKt.setTestingLifecycleHook(TestingLifecycleHook.getDefault());
    }

    /**
     * Must run before any helper that reads grid, avus or pathBar; alice is logged in first
     * because without credentials the view only offers Login.
     */
    void open() throws Exception {
        login("alice");
        UI.getCurrent().navigate(BrowserView.class);
        pathBar = _get(TextField.class, spec -> spec.withLabel("Folder path"));
        // _find returns a raw list, so it is cast through List<?>; orElseThrow fails the test if
        // either grid is missing.
        List<Grid<?>> grids = (List<Grid<?>>) (List<?>) _find(Grid.class);
        grid = (Grid<Item>) grids.stream().filter(g -> g.getColumnByKey("name") != null).findFirst().orElseThrow();
        avus = (Grid<AVU>) grids.stream().filter(g -> g.getColumnByKey("attribute") != null).findFirst().orElseThrow();
        awaitListing();
    }

    /**
     * A listing counts as loaded once the grid is enabled again and its first row is the "..."
     * entry; every listing here, root included, starts with it.
     */
    void awaitListing() throws InterruptedException {
        await(() -> grid.isEnabled() && !names().isEmpty() && names().get(0).equals("..."));
    }

    /**
     * Fetches up to 1000 rows, enough for these small folders.
     */
    List<String> names() {
        return _fetch(grid, 0, 1000).stream().map(Item::getName).collect(Collectors.toList());
    }

    /**
     * Returns -1 for an absent name, which makes _clickItem or the row lookup in cellButton fail.
     */
    int row(String name) {
        return names().indexOf(name);
    }

    /**
     * Typing alone lists nothing; the listing starts on an Enter key-down event fired directly on
     * the field.
     */
    void enter(String path) throws InterruptedException {
        _setValue(pathBar, path);
        ComponentUtil.fireEvent(pathBar, new KeyDownEvent(pathBar, "Enter"));
        awaitListing();
    }

    /**
     * Finds the column by header text and asks its renderer for a fresh button bound to the named
     * row's item, whose click runs the same handler as the rendered one; the column must use a
     * Button ComponentRenderer.
     */
    Button cellButton(String header, String name) {
        Grid.Column<Item> column = grid.getColumns().stream().filter(c -> header.equals(c.getHeaderText())).findFirst().orElseThrow();
        return ((ComponentRenderer<Button, Item>) column.getRenderer()).createComponent(_fetch(grid, 0, 1000).get(row(name)));
    }

    /**
     * Renders each AVU as attribute=value in grid order; the unit is left out.
     */
    List<String> avuTexts() {
        return _fetch(avus, 0, 100).stream().map(a -> a.getAttribute() + "=" + a.getValue()).collect(Collectors.toList());
    }

    /**
     * Reads stored bytes straight from the server catalogue, bypassing the view; an absent path
     * gives a NullPointerException.
     */
    String content(String path) {
        return new String(irods.getCatalog().get(path).content);
    }

    /**
     * Without login, the view shows a Login button and queues a script that clicks it; the round
     * trip flushes that script into scripts.
     */
    @Test
    void sendsToLoginWithoutCredentials() {
        UI.getCurrent().navigate(BrowserView.class);
        MockVaadin.clientRoundtrip();
        // The browser clicks the login button at once
        assertTrue(scripts.stream().anyMatch(script -> script.contains("click")), scripts.toString());
        // The click is done by hand because the recording hook never runs the queued script.
        _click(_get(Button.class, spec -> spec.withText("Login")));
        assertEquals("login", UI.getCurrent().getInternals().getActiveViewLocation().getPath());
    }

    /**
     * Opens at /tempZone/home, where alice sees her own and her groups' folders; double-clicking
     * alice enters HOME, and double-clicking row 0 ("...") goes back up.
     */
    @Test
    void opensAtHomeListsAndWalksFolders() throws Exception {
        open();
        assertEquals("/tempZone/home", pathBar.getValue());
        assertTrue(names().containsAll(List.of("alice", "inv1", "inv2")), names().toString());
        _doubleClickItem(grid, row("alice"));
        awaitListing();
        assertEquals(HOME, pathBar.getValue());
        assertEquals(List.of("...", "data", "top.txt"), names());
        Item top = _fetch(grid, 0, 10).get(2);
        // top.txt holds the three bytes "top", shown as "3 B".
        assertEquals("3 B", top.getSize());
        assertFalse(top.getModified().isEmpty());
        _doubleClickItem(grid, 0);
        awaitListing();
        assertEquals("/tempZone/home", pathBar.getValue());
    }

    @Test
    void enterListsTypedPathAndEmptyPathListsRoot() throws Exception {
        open();
        // Folders are listed before files after the "..." row, so sub precedes a.txt.
        enter(HOME + "/data");
        assertEquals(List.of("...", "sub", "a.txt"), names());
        // An empty path is shown as / and lists the zone.
        enter("");
        assertEquals("/", pathBar.getValue());
        assertTrue(names().contains("tempZone"), names().toString());
    }

    @Test
    void clickShowsAvusAndAddModifyDeleteChangeThem() throws Exception {
        open();
        enter(HOME);
        _clickItem(grid, row("top.txt"));
        assertEquals(List.of("colour=red"), avuTexts());

        _setValue(_get(TextField.class, spec -> spec.withLabel("Attribute")), "size");
        _setValue(_get(TextField.class, spec -> spec.withLabel("Value")), "9");
        _setValue(_get(TextField.class, spec -> spec.withLabel("Unit")), "cm");
        // After Add, the list reads colour=red then size=9; the unit cm is stored but not part of
        // avuTexts.
        _click(_get(Button.class, spec -> spec.withText("Add")));
        assertEquals(List.of("colour=red", "size=9"), avuTexts());

        // Row 0 is colour=red; Modify replaces the selected AVU's value with the Value field, and
        // the check does not rely on row order.
        _clickItem(avus, 0);
        _setValue(_get(TextField.class, spec -> spec.withLabel("Value")), "blue");
        _click(_get(Button.class, spec -> spec.withText("Modify")));
        assertTrue(avuTexts().contains("colour=blue") && !avuTexts().contains("colour=red"), avuTexts().toString());

        // The size=9 row is looked up again because the test does not fix its position after
        // Modify.
        int size = avuTexts().indexOf("size=9");
        _clickItem(avus, size);
        _click(_get(Button.class, spec -> spec.withText("Delete")));
        assertEquals(List.of("colour=blue"), avuTexts());
        // The catalogue keeps each AVU as {attribute, value, unit}, and colour keeps its empty
        // unit after Modify.
        List<String[]> stored = irods.getCatalog().get(HOME + "/top.txt").avus;
        assertEquals(1, stored.size());
        assertArrayEquals(new String[] {"colour", "blue", ""}, stored.get(0));

        // With nothing selected, Delete only shows a notification.
        avus.deselectAll();
        _click(_get(Button.class, spec -> spec.withText("Delete")));
        assertTrue(notified("No AVU element selected"));
    }

    /**
     * Ticking top.txt's Multi edit checkbox, obtained as a fresh renderer component as in
     * cellButton, makes Add apply to ticked files, taking top.txt from one AVU to two.
     */
    @Test
    void multiEditAddsMetadataToTickedFiles() throws Exception {
        open();
        enter(HOME);
        Grid.Column<Item> column = grid.getColumns().stream().filter(c -> "Multi edit".equals(c.getHeaderText())).findFirst().orElseThrow();
        ((ComponentRenderer<Checkbox, Item>) column.getRenderer()).createComponent(_fetch(grid, 0, 10).get(row("top.txt"))).setValue(true);
        _setValue(_get(TextField.class, spec -> spec.withLabel("Attribute")), "size");
        _setValue(_get(TextField.class, spec -> spec.withLabel("Value")), "9");
        _click(_get(Button.class, spec -> spec.withText("Add")));
        assertEquals(2, irods.getCatalog().get(HOME + "/top.txt").avus.size());
    }

    @Test
    void uploadPutsFilesIntoFolderShown() throws Exception {
        open();
        enter(HOME);
        // Tab index 1 holds the Upload component.
        _get(TabSheet.class).setSelectedIndex(1);
        Upload upload = _get(Upload.class);
        UploadKt._upload(upload, "new.txt", "text/plain", "abc".getBytes());
        assertEquals("abc", content(HOME + "/new.txt"));
        // An upload named bundle with these bytes is stored as bundle.zip, report.docx keeps its
        // name, and a name already present is refused with a notification while the old content
        // stays.
        UploadKt._upload(upload, "bundle", "application/octet-stream", new byte[] {0x50, 0x4B, 3, 4, 9});
        assertEquals(5, irods.getCatalog().get(HOME + "/bundle.zip").content.length);
        UploadKt._upload(upload, "report.docx", "application/octet-stream", new byte[] {0x50, 0x4B, 3, 4, 9});
        assertEquals(5, irods.getCatalog().get(HOME + "/report.docx").content.length);
        UploadKt._upload(upload, "top.txt", "text/plain", "other".getBytes());
        assertTrue(notified("File already exists top.txt"));
        assertEquals("top", content(HOME + "/top.txt"));
    }

    /**
     * The Download cell button adds an anchor labelled SOME CONTENT whose resource yields the
     * file's bytes; Trash opens a dialog whose yes button removes both the row and the catalogue
     * entry.
     */
    @Test
    void downloadGivesBytesAndTrashRemovesObject() throws Exception {
        open();
        enter(HOME);
        cellButton("Download", "top.txt").click();
        assertEquals("top", new String(DownloadKt._download(_get(Anchor.class, spec -> spec.withText("SOME CONTENT")))));

        cellButton("Trash", "top.txt").click();
        _click(_get(_get(Dialog.class), Button.class, spec -> spec.withText("yes")));
        assertFalse(names().contains("top.txt"));
        assertNull(irods.getCatalog().get(HOME + "/top.txt"));
    }

    /**
     * x.txt (1 byte) and sub/y.txt (2 bytes) give the summary Files: 2 Size: 3 B. BULK UPLOAD! is
     * clicked three times: to show the path field, to check the path, and to start the upload.
     */
    @Test
    void bulkUploadPutsLocalFolderIntoFolderShown() throws Exception {
        File bulk = new File(storage, "bulk");
        new File(bulk, "sub").mkdirs();
        Files.writeString(new File(bulk, "x.txt").toPath(), "1");
        Files.writeString(new File(bulk, "sub/y.txt").toPath(), "22");
        open();
        enter(HOME);
        _get(TabSheet.class).setSelectedIndex(1);
        Button bulkButton = _get(Button.class, spec -> spec.withText("BULK UPLOAD!"));
        _click(bulkButton);
        TextField bulkPath = _get(TextField.class, spec -> spec.withPlaceholder("Path to file/folder"));
        // A missing path sets the field error and disables the button until a valid path is
        // entered.
        _setValue(bulkPath, bulk.getPath() + "-missing");
        assertEquals("Path is not valid", bulkPath.getErrorMessage());
        assertFalse(bulkButton.isEnabled());
        _setValue(bulkPath, bulk.getPath());
        _click(bulkButton);
        TextArea bulkLog = _get(TextArea.class);
        assertTrue(bulkLog.getValue().contains("Files: 2 Size: 3 B"), bulkLog.getValue());
        _click(bulkButton);
        // The upload runs off the UI thread, so the test waits for the finish line in the log; the
        // folder tree, sub included, is recreated under HOME/bulk.
        await(() -> bulkLog.getValue().contains("UPLOAD Finished"));
        assertEquals("1", content(HOME + "/bulk/x.txt"));
        assertEquals("22", content(HOME + "/bulk/sub/y.txt"));
        assertNotNull(irods.getCatalog().get(HOME + "/bulk/sub"));
    }
}
