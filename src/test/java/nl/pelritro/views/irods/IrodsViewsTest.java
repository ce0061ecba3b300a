/*
 * Tests three iRODS views: disk usage, archive tagging of large files, and organising data files
 * found through metadata files. Each test puts files into the in-process server or local storage
 * first, logs in if needed and navigates. search and organise wrap the click-and-wait steps.
 * column gathers one field from every fetched row into a set, so assertions ignore row order.
 */
package nl.pelritro.views.irods;

import static com.github.mvysny.kaributesting.v10.GridKt._fetch;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormattedRow;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.NotificationsKt;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.NativeLabel;
import com.vaadin.flow.component.textfield.TextArea;
import com.vaadin.flow.component.textfield.TextField;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.backend.data.objects.File;
import nl.pelritro.backend.irods.Data;
import nl.pelritro.views.irods.archive.Archive;
import nl.pelritro.views.irods.diskusage.DiskUsageView;
import nl.pelritro.views.irods.organise.OrganiseView;

import org.junit.jupiter.api.Test;

@SuppressWarnings("unchecked")
class IrodsViewsTest extends IrodsViewTest {
    /**
     * One mebibyte of text, so files made from it reach the 1 MB threshold used in archive
     * searches.
     */
    static final String MB = "x".repeat(1024 * 1024);

    /**
     * After old.txt (5 B) is deleted, alice's home holds 10 B and inv1 holds 500 B; the deleted
     * bytes appear only as Trash: 5 B, and _get fails if no label has that exact text.
     */
    @Test
    void usageShowsBytesPerGroupAndResourceAndTrash() throws Exception {
        irods.put("alice", HOME + "/a.bin", "0123456789");
        irods.put("alice", "/tempZone/home/inv1/b.bin", "x".repeat(500));
        irods.put("alice", HOME + "/old.txt", "12345");
        login("alice");
        Data.deleteFile(HOME + "/old.txt", credentials);
        UI.getCurrent().navigate(DiskUsageView.class);
        Grid<?> grid = _get(Grid.class);
        assertEquals(2, _size(grid));
        assertEquals(List.of("alice", "demoResc", "10 B"), _getFormattedRow(grid, 0));
        assertEquals(List.of("inv1", "demoResc", "500 B"), _getFormattedRow(grid, 1));
        _get(NativeLabel.class, spec -> spec.withText("Trash: 5 B"));
    }

    /**
     * Notifications are cleared first so the wait only watches this search's "Searching for files"
     * notice go away.
     */
    Grid<File> search(String megabytes) throws InterruptedException {
        _setValue(_get(TextField.class, spec -> spec.withLabel("Minimal size in MB")), megabytes);
        NotificationsKt.clearNotifications();
        _click(_get(Button.class, spec -> spec.withText("Search")));
        await(() -> !notified("Searching for files"));
        return _get(Grid.class);
    }

    static Set<String> column(Grid<File> grid, java.util.function.Function<File, String> value) {
        return _fetch(grid, 0, 100).stream().map(value).collect(Collectors.toSet());
    }

    @Test
    void archiveListsFiltersAndTagsLargeFiles() throws Exception {
        // bob's file is out of alice's reach and small.bin is below 1 MB, so the first search
        // finds exactly two paths.
        irods.put("alice", HOME + "/raw/big.bin", MB);
        irods.put("alice", HOME + "/small.bin", "s");
        irods.put("alice", "/tempZone/home/inv1/other.bin", MB);
        irods.put("bob", "/tempZone/home/bob/bob.bin", MB);
        irods.addAvu("alice", HOME + "/raw/big.bin", "RESOURCE", "to_disk", "");
        login("alice");
        UI.getCurrent().navigate(Archive.class);

        Grid<File> grid = search("1");
        assertEquals(Set.of(HOME + "/raw/big.bin", "/tempZone/home/inv1/other.bin"), column(grid, File::getPath));
        assertEquals(Set.of("demoResc"), column(grid, File::getStorage));
        // Only big.bin has a RESOURCE AVU; the other row's null resource is mapped to "-".
        assertEquals(Set.of("to_disk", "-"), column(grid, f -> f.getResource() == null ? "-" : f.getResource()));
        // The regex filter narrows to the raw path, and the unparsable pattern raw[ leaves the
        // count at 1 rather than failing.
        _setValue(_get(TextField.class, spec -> spec.withPlaceholder("Regex Filter")), "raw");
        assertEquals(1, _size(grid));
        _setValue(_get(TextField.class, spec -> spec.withPlaceholder("Regex Filter")), "raw[");
        assertEquals(1, _size(grid));
        // A fresh search clears the regex filter; DISK in the first Filter field matches to_disk
        // regardless of case, and text found nowhere in the second empties the grid.
        grid = search("1");
        List<TextField> filters = _find(TextField.class, spec -> spec.withPlaceholder("Filter"));
        _setValue(filters.get(0), "DISK");
        assertEquals(1, _size(grid));
        _setValue(filters.get(1), "elsewhere");
        assertEquals(0, _size(grid));

        grid = search("1");
        // Archiving every row rewrites big.bin's RESOURCE AVU to to_archive instead of adding a
        // second one, and the other file also ends up with to_archive.
        grid.asMultiSelect().select(_fetch(grid, 0, 10));
        _click(_get(Button.class, spec -> spec.withText("Archive")));
        List<String[]> avus = irods.getCatalog().get(HOME + "/raw/big.bin").avus;
        assertEquals(1, avus.size());
        assertArrayEquals(new String[] {"RESOURCE", "to_archive", ""}, avus.get(0));
        assertEquals(Set.of("to_archive"), column(search("1"), File::getResource));

        // A non-numeric size yields an empty result.
        assertEquals(0, _size(search("a lot")));
    }

    /**
     * Metadata search picks the two .ttl files but not notes.txt; s_% matches only s_1.fq, shown
     * once with every place it occurs, while t_1.fq is skipped; searching below a missing folder
     * gives no rows.
     */
    void organise(List<String> metadata, String logLine, String root, List<String> places) throws Exception {
        UI.getCurrent().navigate(OrganiseView.class);
        _click(_get(Button.class, spec -> spec.withText("Find metadata files")));
        Grid<File> metadataGrid = _find(Grid.class).get(0);
        TextArea log = _get(TextArea.class);
        // Metadata search runs in the background, so the test waits for both rows and for logLine
        // in the log.
        await(() -> _size(metadataGrid) == 2 && log.getValue().contains(logLine));
        assertEquals(Set.copyOf(metadata), column(metadataGrid, File::getPath));

        _setValue(_get(TextField.class, spec -> spec.withLabel("File name (% matches any text)")), "s_%");
        _click(_get(Button.class, spec -> spec.withText("Search")));
        // The second grid on the page holds the file search results.
        Grid<?> filesGrid = _find(Grid.class).get(1);
        assertEquals(1, _size(filesGrid));
        List<String> row = _getFormattedRow(filesGrid, 0);
        assertEquals("s_1.fq", row.get(0));
        assertTrue(places.stream().allMatch(row.get(1)::contains), row.toString());

        _setValue(_get(TextField.class, spec -> spec.withLabel("Search below")), root + "/nothing");
        _click(_get(Button.class, spec -> spec.withText("Search")));
        assertEquals(0, _size(filesGrid));
    }

    @Test
    void organiseInIrods() throws Exception {
        for (String path : List.of("inv1/metadata/inv1.ttl", "inv2/metadata/inv2.ttl", "inv2/metadata/notes.txt",
                "inv1/data/s_1.fq", "inv2/raw/s_1.fq", "inv2/raw/t_1.fq")) {
            irods.put("alice", "/tempZone/home/" + path, "1");
        }
        login("alice");
        organise(List.of("/tempZone/home/inv1/metadata/inv1.ttl", "/tempZone/home/inv2/metadata/inv2.ttl"),
                "Searching for metadata files under /tempZone/home/", "/tempZone/home",
                List.of("/tempZone/home/inv1/data/s_1.fq", "/tempZone/home/inv2/raw/s_1.fq"));
    }

    @Test
    void organiseLocally() throws Exception {
        // With localhost on, the view searches the local storage folder instead of iRODS, so the
        // same layout is written there under isa and data.
        Application.localhost = true;
        for (String path : List.of("isa/invA/metadata/invA.ttl", "isa/invB/metadata/invB.ttl", "isa/invB/metadata/notes.txt",
                "data/a/s_1.fq", "data/b/s_1.fq", "data/b/t_1.fq")) {
            Path file = storage.toPath().resolve(path);
            Files.createDirectories(file.getParent());
            Files.writeString(file, "1");
        }
        String base = storage.getAbsolutePath();
        organise(List.of(base + "/isa/invA/metadata/invA.ttl", base + "/isa/invB/metadata/invB.ttl"),
                "Searching for " + base + "/isa/invB/metadata", base, List.of(base + "/data/a/s_1.fq", base + "/data/b/s_1.fq"));
    }
}
