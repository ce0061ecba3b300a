package nl.pelritro.backend.irods;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vaadin.flow.component.textfield.TextArea;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.backend.config.ConfigurationService;
import nl.pelritro.backend.config.Params;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.data.objects.Process;
import nl.pelritro.irods.IrodsStandIn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Data and Browser calls that no view makes, on the iRODS stand-in
 */
class DataTest {
    static final String HOME = "/tempZone/home/alice";
    IrodsStandIn irods;
    Credentials credentials;
    @TempDir
    File local;

    @BeforeEach
    void setUp() throws Exception {
        irods = IrodsStandIn.start("alice:secret:inv1");
        credentials = irods.login("alice", "secret");
        Params params = new Params();
        // The {ZONE} placeholder is filled with the zone, so the search root becomes
        // /tempZone/home/, as the expected paths below show.
        params.setIrods_investigation_directory("/{ZONE}/home/");
        credentials.setParams(params);
    }

    @AfterEach
    void tearDown() throws Exception {
        irods.close();
    }

    @Test
    void getISCountsStatesPerStudyAndWorkflow() {
        // Each row is an object path under inv1, a workflow name and a state; the state is stored
        // as the unit of an AVU named workflow.
        String[][] states = {{"study1/a.yaml", "wf1", "finished"}, {"study1/b.yaml", "wf1", "failed"},
                {"study1/c.yaml", "wf2", "waiting"}, {"study2/d.yaml", "wf1", "running"}, {"study2/e.yaml", "wf1", "queue"}};
        for (String[] state : states) {
            irods.put("alice", "/tempZone/home/inv1/" + state[0], "x");
            irods.addAvu("alice", "/tempZone/home/inv1/" + state[0], "workflow", state[1], state[2]);
        }
        // Counts group by study and workflow, with digits in order waiting, running, finished,
        // failed, queue: study1 wf1 has finished and failed, giving 00110.
        Map<String, String> counts = Data.getIS(credentials).stream().collect(Collectors.toMap(
                p -> p.getStudyIdentifier() + " " + p.getWorkflow(),
                p -> p.getInvestigationIdentifier() + " " + p.getWaiting() + p.getRunning() + p.getFinished() + p.getFailed() + p.getQueue()));
        // The investigation identifier is the folder above the study, inv1 for every group.
        assertEquals(Map.of("study1 wf1", "inv1 00110", "study1 wf2", "inv1 10000", "study2 wf1", "inv1 01001"), counts);
        Process process = Data.getIS(credentials).get(0);
        assertTrue(process.getPath().endsWith("/inv1/" + process.getStudyIdentifier()), process.getPath());
    }

    @Test
    void getISWithoutInvestigationDirectorySearchesTheZoneHome() {
        credentials.setParams(new Params());
        irods.put("alice", "/tempZone/home/inv1/study1/a.yaml", "x");
        irods.addAvu("alice", "/tempZone/home/inv1/study1/a.yaml", "workflow", "wf1", "finished");
        List<Process> processes = Data.getIS(credentials);
        assertEquals(1, processes.size());
        assertTrue(processes.get(0).getPath().startsWith("/tempZone/home/"), processes.get(0).getPath());
    }

    @Test
    void localMetadataSearchWithoutIsaFolderFindsNothing() throws Exception {
        Application.commandOptions.storage = local.getPath();
        Application.config = new ConfigurationService().getYamlConfig();
        Application.localhost = true;
        List<nl.pelritro.backend.data.objects.File> found = new ArrayList<>();
        try {
            // Null credentials suffice here because the storage folder has no ISA folder, and the
            // search returns with the list still empty.
            Data.getMetadataFiles(null, found, null, new TextArea());
        } finally {
            Application.localhost = false;
        }
        assertEquals(List.of(), found);
    }

    @Test
    void addMetadataCollectionReplacesTheAvuOnTheCollectionOfTheUrl() throws Exception {
        Data.addMetadataCollection(credentials, "state", "done", "", "https://data.example" + HOME);
        // The second identical call leaves one AVU, so it replaces rather than adds; only the path
        // part of the URL names the collection.
        Data.addMetadataCollection(credentials, "state", "done", "", "https://data.example" + HOME);
        List<String[]> avus = irods.getCatalog().get(HOME).avus;
        assertEquals(1, avus.size());
        assertArrayEquals(new String[] {"state", "done", ""}, avus.get(0));
    }

    @Test
    void uploadSkipsSameChecksumAndReplacesOtherwise() throws Exception {
        File file = new File(local, "u.txt");
        Files.writeString(file.toPath(), "abc");
        File remote = new File(HOME + "/new/u.txt");
        Data.uploadIrodsFile(credentials, file, remote);
        long id = irods.getCatalog().get(remote.getPath()).id;
        assertEquals("abc", new String(irods.getCatalog().get(remote.getPath()).content));

        Data.uploadIrodsFile(credentials, file, remote);
        // Same content gives the same checksum, so the object is left in place and keeps its id.
        assertEquals(id, irods.getCatalog().get(remote.getPath()).id);

        // The true flag forces a fresh upload even with a matching checksum, so the id changes.
        Data.uploadIrodsFile(credentials, file, remote, true);
        assertNotEquals(id, irods.getCatalog().get(remote.getPath()).id);

        Files.writeString(file.toPath(), "xyz");
        Data.uploadIrodsFile(credentials, file, remote);
        assertEquals("xyz", new String(irods.getCatalog().get(remote.getPath()).content));
    }

    @Test
    void downloadWritesTheObjectAndLeavesSameSizedFileAlone() throws Exception {
        irods.put("alice", HOME + "/d.txt", "hello");
        File out = new File(local, "sub/d.txt");
        Data.downloadFile(credentials, HOME + "/d.txt", out.getPath());
        assertEquals("hello", Files.readString(out.toPath()));
        Files.writeString(out.toPath(), "HELLO");
        // HELLO has the same 5 bytes as the remote hello, so the file is not rewritten.
        Data.downloadFile(credentials, HOME + "/d.txt", out.getPath());
        assertEquals("HELLO", Files.readString(out.toPath()));
        Files.writeString(out.toPath(), "hi");
        // hi is 2 bytes against 5, so the object is downloaded again.
        Data.downloadFile(credentials, HOME + "/d.txt", out.getPath());
        assertEquals("hello", Files.readString(out.toPath()));
    }

    @Test
    void getFilesRecursivelyReportsDuplicateNames() {
        irods.put("alice", HOME + "/a/x.txt", "1");
        irods.put("alice", HOME + "/a/y.txt", "1");
        // The map is keyed by bare file name, with the full remote path as value.
        HashMap<String, String> files = Browser.getFilesRecursively(credentials, HOME);
        assertEquals(Map.of("x.txt", HOME + "/a/x.txt", "y.txt", HOME + "/a/y.txt"), files);
        irods.put("alice", HOME + "/b/x.txt", "1");
        // A second x.txt under another folder makes the result carry an error key.
        assertTrue(Browser.getFilesRecursively(credentials, HOME).containsKey("error"));
    }

    @Test
    void getFilesRecursivelyLeavesOutSiblingsWithTheSameStart() {
        irods.put("alice", HOME + "/a/x.txt", "1");
        irods.put("alice", HOME + "/a/b/y.txt", "1");
        irods.put("alice", HOME + "/ab/x.txt", "1");
        // ab/x.txt is left out although its path starts with HOME/a, while a/b/y.txt from the
        // nested folder is included.
        assertEquals(Map.of("x.txt", HOME + "/a/x.txt", "y.txt", HOME + "/a/b/y.txt"), Browser.getFilesRecursively(credentials, HOME + "/a"));
    }

    @Test
    void transferTotalCountsEachFilesBytesOnce() {
        StatusCallbackListener listener = new StatusCallbackListener();
        listener.onProgress("a", HOME + "/a", 100, 300);
        listener.onProgress("a", HOME + "/a", 300, 300);
        listener.onFileComplete("a", HOME + "/a");
        listener.onProgress("b", HOME + "/b", 50, 50);
        listener.onFileComplete("b", HOME + "/b");
        // Each file counts its last reported bytes once: a reaches 300 after reporting 100 first,
        // b gives 50, so 350, not 450.
        assertEquals(350, listener.getTotalTransferred());
    }
}
