package nl.pelritro.views.authentication;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.router.BeforeEnterEvent;
import com.vaadin.flow.router.BeforeEnterObserver;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.views.main.MainView;

/**
 * Logs out of iRODS: closes the connection, forgets the credentials and returns to the root, where the
 * menu shows the login tab again.
 */
@Route(value = "logout", layout = MainView.class)
@PageTitle("iRODS Logout")
public class LogoutView extends Div implements BeforeEnterObserver {

    @Override
    public void beforeEnter(BeforeEnterEvent event) {
        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");
        if (credentials != null) {
            credentials.clear();
        }
        VaadinSession.getCurrent().setAttribute("credentials", null);
        event.forwardTo("");
        // The menu is built when the layout is made, so a reload shows the login tab again.
        event.getUI().getPage().reload();
    }
}
