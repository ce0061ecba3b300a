/*
 * Page at the empty route inside MainView. It shows a heading and the application version, or
 * "dev" when Application.version is null.
 */
package nl.pelritro.views.about;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H2;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import nl.pelritro.Application;
import nl.pelritro.views.main.MainView;

@Route(value = "", layout = MainView.class)
@PageTitle("About")
public class AboutView extends Div {

    public AboutView() {
        setId("about-view");
        add(new H2("fairds"));
        add(new Paragraph("Version: " + (Application.version != null ? Application.version : "dev")));
    }
}
