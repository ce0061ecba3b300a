/*
 * Drives the login and logout views through Karibu's mocked Vaadin UI against an IrodsStandIn
 * server that each test starts on a free port. That server knows alice and bob, and only bob
 * belongs to administrators. setUp must point Application.config at that server's port before any
 * test navigates, and tearDown closes the UI before it stops the server. The last test replaces
 * the server with a hand-written socket that speaks just enough of the iRODS negotiation to
 * require TLS. It then shows that the client gives up on a certificate that no trusted authority
 * signed.
 */
package nl.pelritro.views.authentication;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static com.github.mvysny.kaributesting.v10.LocatorJ._setValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.NotificationsKt;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.tabs.Tab;
import com.vaadin.flow.component.tabs.Tabs;
import com.vaadin.flow.component.textfield.PasswordField;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.server.VaadinSession;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.irods.IrodsStandIn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.irods.irods4j.common.XmlUtil;
import org.irods.irods4j.low_level.network.Network;
import org.irods.irods4j.low_level.protocol.packing_instructions.CS_NEG_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.MsgHeader_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.Version_PI;
import org.junit.jupiter.api.Test;

class LoginViewTest {

    private IrodsStandIn irods;

    @BeforeEach
    void setUp() throws Exception {
        // Users follow the "name:password[:group,group]" form, so bob lands in the administrators
        // group and alice in no group.
        irods = IrodsStandIn.start("alice:secret", "bob:pw:administrators");
        MockUi.setUp();
        // The login code reads the port from Application.config, so it has to carry the port the
        // server actually bound. Port 0 was requested, so that port differs on every run.
        Application.config.getIrods().setPort(irods.getPort());
    }

    @AfterEach
    void tearDown() throws Exception {
        // The UI is torn down before the server closes, so no view is still connected when the
        // port goes away.
        MockVaadin.tearDown();
        irods.close();
    }

    private List<String> tabs() {
        // getTextRecursively joins the text of everything inside a tab, so each entry is the
        // visible label even when the tab holds more than plain text.
        return _get(Tabs.class).getChildren().map(tab -> ((Tab) tab).getElement().getTextRecursively()).collect(Collectors.toList());
    }

    /**
     * Fields are found by their labels, and the click runs its listener before _click returns, so
     * the callers can check tabs and notifications right after this.
     */
    private void logIn(String user, String password) {
        UI.getCurrent().navigate(LoginView.class);
        _setValue(_get(TextField.class, spec -> spec.withLabel("Username")), user);
        _setValue(_get(PasswordField.class, spec -> spec.withLabel("Password")), password);
        _click(_get(Button.class, spec -> spec.withText("Log in")));
    }

    @Test
    void loginShowsTheIrodsTabsAndTheUserName() {
        logIn("alice", "secret");
        assertTrue(tabs().containsAll(List.of("iRODS Browser", "iRODS Usage", "iRODS Organise", "iRODS Archive", "iRODS Logout")), tabs().toString());
        assertFalse(tabs().contains("iRODS/Yoda Login"));
        // _get fails unless exactly one anchor reads "alice", so this checks that the user name is
        // shown as a link.
        _get(Anchor.class, spec -> spec.withText("alice"));
    }

    @Test
    void wrongPasswordShowsInvalidCredentials() {
        logIn("alice", "wrong");
        NotificationsKt.expectNotifications("Invalid credentials");
        assertTrue(tabs().contains("iRODS/Yoda Login"));
    }

    @Test
    void emptyPasswordShowsNotAllFieldsFilledIn() {
        // An empty password is caught before any connection, so the only notification is about
        // missing fields.
        logIn("alice", "");
        NotificationsKt.expectNotifications("Not all fields are filled in");
    }

    @Test
    void stoppedServerShowsAConnectionError() throws Exception {
        // The server is stopped first, so the login's connection attempt fails and the view must
        // turn that failure into a notification.
        irods.close();
        logIn("alice", "secret");
        List<Notification> notifications = NotificationsKt.getNotifications();
        // Exactly one notification is allowed, so the view may not stack a second message on top
        // of the connection error.
        assertEquals(1, notifications.size());
        String text = notifications.get(0).getElement().getProperty("text");
        assertTrue(text.startsWith("Connection error"), text);
    }

    @Test
    void logoutBringsTheLoginTabBack() throws Exception {
        // Authenticated credentials go straight into the session under "credentials", which skips
        // the login form. The reload then lets the layout rebuild its tabs as for a logged-in
        // user.
        VaadinSession.getCurrent().setAttribute("credentials", irods.login("alice", "secret"));
        UI.getCurrent().getPage().reload();
        UI.getCurrent().navigate(LogoutView.class);
        assertTrue(tabs().contains("iRODS/Yoda Login"), tabs().toString());
        assertFalse(tabs().contains("iRODS Logout"));
        // Logging out must remove the session attribute as well as change the tabs.
        assertEquals(null, VaadinSession.getCurrent().getAttribute("credentials"));
    }

    @Test
    void memberOfAdministratorsIsAnAdministrator() throws Exception {
        // Administrator status follows group membership, because bob is in administrators and
        // alice is in no group.
        assertTrue(irods.login("bob", "pw").isAdministrator());
        assertFalse(irods.login("alice", "secret").isAdministrator());
    }

    @Test
    void serverCertificateThatNoTrustedAuthoritySignedIsRefused() throws Exception {
        // A server that requires TLS, with a certificate of its own making
        File keys = new File(Files.createTempDirectory("tls").toFile(), "server.p12");
        // keytool builds a fresh RSA key pair with a self-issued certificate for localhost in a
        // PKCS12 file. waitFor makes sure that file exists before it is opened on the next lines.
        new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "RSA",
                "-alias", "server", "-dname", "CN=localhost", "-keystore", keys.getPath(), "-storepass", "secret").start().waitFor();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(keys, "secret".toCharArray()), "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, because the server side just has to present its own
        // certificate and checks no client certificate.
        tls.init(keyManagers.getKeyManagers(), null, null);
        CompletableFuture<Boolean> handshake = new CompletableFuture<>();
        // Port 0 with a backlog of 1 on loopback is enough for the one client connection this test
        // makes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    OutputStream out = socket.getOutputStream();
                    // Reads the client's first message header and skips its body, which is msgLen
                    // bytes long.
                    in.readNBytes(Network.readMsgHeader_PI(in).msgLen); // start-up pack
                    CS_NEG_PI neg = new CS_NEG_PI();
                    neg.status = 1;
                    // The reply asks for TLS, so a client that follows it must run a handshake
                    // against this self-made certificate.
                    neg.result = CS_NEG_PI.RESULT_CS_NEG_REQUIRE;
                    send(out, MsgHeader_PI.MsgType.RODS_CS_NEG_T, neg);
                    in.readNBytes(Network.readMsgHeader_PI(in).msgLen); // the client's choice
                    send(out, MsgHeader_PI.MsgType.RODS_VERSION, new Version_PI());
                    // The same plain socket is wrapped as a server-side TLS socket once the
                    // version reply has gone out, which is the point where the client starts its
                    // handshake.
                    SSLSocket secured = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, false);
                    secured.startHandshake();
                    handshake.complete(true);
                } catch (Exception e) {
                    // Any failure, including the client aborting the handshake, ends as false, so
                    // the future always completes and the wait below does not time out on a
                    // refusal.
                    handshake.complete(false);
                }
            }).start();
            Credentials credentials = irods.credentials("alice", "secret");
            credentials.setPort(server.getLocalPort());
            credentials.setSslNegotiationPolicy("CS_NEG_REQUIRE");
            // The result of authenticate is not checked, because the test only asks whether the
            // handshake on the server side finished.
            credentials.authenticate();
            // True would mean the handshake completed, which is to say the client accepted the
            // certificate. Waiting at most 30 seconds stops a hung client from blocking the build.
            assertFalse(handshake.get(30, TimeUnit.SECONDS), "the client accepted the certificate");
        }
    }

    /**
     * Serialises the body to XML and sends a header that carries the type and the body's byte
     * length, then the body itself. The flush makes sure the client receives the whole message
     * before the server reads its answer.
     */
    private static void send(OutputStream out, String type, Object body) throws Exception {
        byte[] message = XmlUtil.toXmlString(body).getBytes(StandardCharsets.UTF_8);
        MsgHeader_PI header = new MsgHeader_PI();
        header.type = type;
        header.msgLen = message.length;
        Network.write(out, header);
        out.write(message);
        out.flush();
    }
}
