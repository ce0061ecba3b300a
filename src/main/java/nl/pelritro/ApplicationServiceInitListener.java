/*
 * Hooks into Vaadin service startup and adds a session-init listener that sets the "credentials"
 * attribute of each new session to null.
 */
package nl.pelritro;

import com.vaadin.flow.server.ServiceInitEvent;
import com.vaadin.flow.server.VaadinServiceInitListener;

import org.springframework.stereotype.Component;

/**
 * As a Spring bean, this listener is found and called by the Vaadin Spring integration when the
 * service starts.
 */
@Component
public class ApplicationServiceInitListener implements VaadinServiceInitListener {
    @Override
    public void serviceInit(ServiceInitEvent event) {
        event.getSource().addSessionInitListener(initEvent -> {
            // Every new session starts with no stored credentials.
            initEvent.getSession().setAttribute("credentials", null);
        });
    }
}
