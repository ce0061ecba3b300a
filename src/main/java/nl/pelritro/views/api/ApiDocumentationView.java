/*
 * Static page at the route api inside MainView. It shows a heading and one fixed sentence, and
 * reads no state.
 */
package nl.pelritro.views.api;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H2;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import nl.pelritro.views.main.MainView;

@Route(value = "api", layout = MainView.class)
@PageTitle("API Documentation")
public class ApiDocumentationView extends Div {

    public ApiDocumentationView() {
        add(new H2("API Documentation"));
        add(new Paragraph("The API documentation is not available in this version."));
    }
}
