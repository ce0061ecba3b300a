/*
 * Login page for iRODS. The constructor fills the form from the configuration's irods section and
 * then, when irods_credentials.json exists, from a Credentials object loaded by
 * setUsingIrodsConnection. Clicking Log in or pressing Enter calls login, which builds a fresh
 * Credentials with the configuration's params, storage tags and filename rules. login lets the
 * file supply values, overwrites them with the form and calls authenticate. Success stores the
 * credentials in the Vaadin session and reloads the page; failure shows an error notification for
 * 5000 ms.
 */
package nl.pelritro.views.authentication;

import com.vaadin.flow.component.Key;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.combobox.ComboBox;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.textfield.IntegerField;
import com.vaadin.flow.component.textfield.PasswordField;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.io.File;
import java.util.Objects;

import nl.pelritro.Application;
import nl.pelritro.backend.config.Irods;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.views.main.MainView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Login to an iRODS (Yoda) server; the form is filled from the configuration's irods section, or from
 * irods_credentials.json when that file stands in the working folder.
 */
@Route(value = "login", layout = MainView.class)
@PageTitle("iRODS/Yoda Login")
public class LoginView extends Div {

    public static final Logger logger = LogManager.getLogger(LoginView.class);
    /**
     * A relative path, checked by exists() on each use, so adding or removing the file takes
     * effect without a restart.
     */
    private static final File CREDENTIALS_FILE = new File("irods_credentials.json");

    private final TextField host = new TextField("Host");
    private final IntegerField port = new IntegerField("Port");
    private final TextField zone = new TextField("Zone");
    private final TextField username = new TextField("Username");
    private final PasswordField password = new PasswordField("Password");
    private final ComboBox<String> sslNegotiationPolicy = new ComboBox<>("SSL negotiation policy",
            "CS_NEG_REFUSE", "CS_NEG_DONT_CARE", "CS_NEG_REQUIRE");
    private final ComboBox<String> authenticationScheme = new ComboBox<>("Authentication scheme", "STANDARD", "PAM");

    public LoginView() {
        setId("login-view");

        Irods irods = Application.config.getIrods();
        // Objects.toString turns a missing host or zone into an empty string, because Vaadin text
        // fields do not accept null.
        host.setValue(Objects.toString(irods.getHost(), ""));
        // Irods starts the port at 1247, so the field is filled even when the configuration gives
        // no port.
        port.setValue(irods.getPort());
        zone.setValue(Objects.toString(irods.getZone(), ""));
        sslNegotiationPolicy.setValue(irods.getSslNegotiationPolicy());
        authenticationScheme.setValue(irods.getAuthenticationScheme());

        // The file's values are set after the configuration's, so they are what the form shows
        // whenever the file exists.
        if (CREDENTIALS_FILE.exists()) {
            Credentials fromFile = new Credentials();
            fromFile.setUsingIrodsConnection();
            host.setValue(Objects.toString(fromFile.getHost(), ""));
            port.setValue(fromFile.getPort());
            zone.setValue(Objects.toString(fromFile.getZone(), ""));
            username.setValue(Objects.toString(fromFile.getUsername(), ""));
            sslNegotiationPolicy.setValue(fromFile.getSslNegotiationPolicy());
            authenticationScheme.setValue(fromFile.getAuthenticationScheme());
            // The file's password is never copied into the form. The helper text tells the user
            // that leaving the field empty keeps it.
            password.setHelperText("Left empty, the password in " + CREDENTIALS_FILE.getName() + " is used");
        }

        Button login = new Button("Log in", event -> login());
        login.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
        // Pressing Enter triggers the button, so the form can be submitted from the keyboard.
        login.addClickShortcut(Key.ENTER);

        FormLayout form = new FormLayout(host, port, zone, username, password, sslNegotiationPolicy, authenticationScheme);
        add(form, login);
    }

    /**
     * Turns empty form input into null, so Credentials receives null rather than "" for fields
     * left blank.
     */
    private static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    private void login() {
        // A new object for each attempt, so a failed attempt leaves nothing in the session.
        Credentials credentials = new Credentials();
        credentials.setParams(Application.config.getParams());
        credentials.setIrodsStorage(Application.config.getIrodsStorage());
        credentials.setFileNameRestrictions(Application.config.getFileNameRestrictions());
        // The file fills everything, its password and investigation directory included; the form's
        // values then take over, the password only when one is typed.
        if (CREDENTIALS_FILE.exists()) {
            credentials.setUsingIrodsConnection();
        }
        // The form values are applied after the file is loaded, so they win. A field left empty
        // becomes null and replaces whatever the file gave.
        credentials.setHost(emptyToNull(host.getValue()));
        // An empty port field gives -1 rather than null.
        credentials.setPort(port.getValue() == null ? -1 : port.getValue());
        credentials.setZone(emptyToNull(zone.getValue()));
        credentials.setUsername(emptyToNull(username.getValue()));
        // The password is set only when one is typed or when no file exists. With the file present
        // and the field empty, the value loaded by setUsingIrodsConnection remains. Without the
        // file, an empty field sets null.
        if (!password.isEmpty() || !CREDENTIALS_FILE.exists()) {
            credentials.setPassword(emptyToNull(password.getValue()));
        }
        credentials.setSslNegotiationPolicy(sslNegotiationPolicy.getValue());
        credentials.setAuthenticationScheme(authenticationScheme.getValue());

        // Any exception from authenticate becomes a failed result carrying the exception's
        // message, so the branch below handles thrown errors and reported failures the same way.
        try {
            credentials.authenticate();
        } catch (Exception e) {
            // Only the username is passed to the log, with the exception's stack trace.
            logger.error("Login failed for {}", credentials.getUsername(), e);
            credentials.setSuccess(false);
            credentials.setMessage("Login failed: " + e.getMessage());
        }

        if (credentials.isSuccess()) {
            // Stored under the key "credentials" in the Vaadin session, where it lasts as long as
            // that session.
            VaadinSession.getCurrent().setAttribute("credentials", credentials);
            // The menu is built when the layout is made, so a reload shows the iRODS tabs.
            UI.getCurrent().getPage().reload();
        } else {
            // Shows the message from credentials for 5000 ms in the middle of the screen. That
            // message was either left by authenticate or set by the catch above.
            Notification.show(credentials.getMessage(), 5000, Notification.Position.MIDDLE)
                    .addThemeVariants(NotificationVariant.LUMO_ERROR);
        }
    }
}
