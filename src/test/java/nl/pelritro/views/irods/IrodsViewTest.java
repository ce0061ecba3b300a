/*
 * Shared base for the iRODS view tests. Before each test it starts the in-process server with two
 * accounts, both with password secret, and sets up the mocked UI; afterwards it tears both down.
 * Subclasses call login before navigating to any view that needs credentials.
 */
package nl.pelritro.views.irods;

import static org.junit.jupiter.api.Assertions.fail;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.NotificationsKt;
import com.vaadin.flow.server.VaadinSession;

import java.io.File;
import java.util.function.BooleanSupplier;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.irods.IrodsStandIn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Views on the iRODS stand-in: users alice (groups inv1, inv2) and bob, the shipped configuration
 */
abstract class IrodsViewTest {
    static final String HOME = "/tempZone/home/alice";
    IrodsStandIn irods;
    Credentials credentials;
    File storage;

    @BeforeEach
    void setUp() throws Exception {
        // localhost is static and organiseLocally switches it on, so it is reset both before and
        // after each test.
        Application.localhost = false;
        irods = IrodsStandIn.start("alice:secret:inv1,inv2", "bob:secret");
        storage = MockUi.setUp();
    }

    @AfterEach
    void tearDown() throws Exception {
        MockVaadin.tearDown();
        irods.close();
        Application.localhost = false;
    }

    /**
     * Views read credentials from the current session's "credentials" attribute, so MockUi must
     * already have created a session.
     */
    void login(String user) throws Exception {
        credentials = irods.login(user, "secret");
        credentials.setParams(Application.config.getParams());
        credentials.setIrodsStorage(Application.config.getIrodsStorage());
        VaadinSession.getCurrent().setAttribute("credentials", credentials);
    }

    /** Runs the UI queue until the condition holds (background threads report through it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 20 ms pauses, about ten seconds, then fails the test.
        for (int i = 0; i < 500; i++) {
            MockVaadin.runUIQueue();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Condition not reached");
    }

    /**
     * Matches the rendered text together with the text property, so a message set either way is
     * found.
     */
    static boolean notified(String text) {
        return NotificationsKt.getNotifications().stream().anyMatch(n -> (n.getElement().getTextRecursively()
                + n.getElement().getProperty("text", "")).contains(text));
    }
}
