package nl.pelritro.views.irods.organise;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import nl.pelritro.views.main.MainView;

@Route(value = "organise", layout = MainView.class)
@PageTitle("Organise Data")
public class OrganiseView extends Div {
}
