/*
 * Shows a fixed page under the submission route with a heading and a note that submission to
 * public repositories is unavailable; it holds no state and offers no actions.
 */
package nl.pelritro.views.submissions;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H2;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import nl.pelritro.views.main.MainView;

@Route(value = "submission", layout = MainView.class)
@PageTitle("Submission")
public class SubmissionView extends Div {

    public SubmissionView() {
        add(new H2("Submission"));
        add(new Paragraph("Submission to public repositories is not available in this version."));
    }
}
