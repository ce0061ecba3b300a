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

import java.util.List;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.irods.IrodsStandIn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginViewTest {

    private IrodsStandIn irods;

    @BeforeEach
    void setUp() throws Exception {
        irods = IrodsStandIn.start("alice:secret", "bob:pw:administrators");
        MockUi.setUp();
        Application.config.getIrods().setPort(irods.getPort());
    }

    @AfterEach
    void tearDown() throws Exception {
        MockVaadin.tearDown();
        irods.close();
    }

    private List<String> tabs() {
        return _get(Tabs.class).getChildren().map(tab -> ((Tab) tab).getElement().getTextRecursively()).collect(Collectors.toList());
    }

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
        logIn("alice", "");
        NotificationsKt.expectNotifications("Not all fields are filled in");
    }

    @Test
    void stoppedServerShowsAConnectionError() throws Exception {
        irods.close();
        logIn("alice", "secret");
        List<Notification> notifications = NotificationsKt.getNotifications();
        assertEquals(1, notifications.size());
        String text = notifications.get(0).getElement().getProperty("text");
        assertTrue(text.startsWith("Connection error"), text);
    }

    @Test
    void logoutBringsTheLoginTabBack() throws Exception {
        VaadinSession.getCurrent().setAttribute("credentials", irods.login("alice", "secret"));
        UI.getCurrent().getPage().reload();
        UI.getCurrent().navigate(LogoutView.class);
        assertTrue(tabs().contains("iRODS/Yoda Login"), tabs().toString());
        assertFalse(tabs().contains("iRODS Logout"));
        assertEquals(null, VaadinSession.getCurrent().getAttribute("credentials"));
    }

    @Test
    void memberOfAdministratorsIsAnAdministrator() throws Exception {
        assertTrue(irods.login("bob", "pw").isAdministrator());
        assertFalse(irods.login("alice", "secret").isAdministrator());
    }
}
