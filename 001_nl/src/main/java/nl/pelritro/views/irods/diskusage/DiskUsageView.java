package nl.pelritro.views.irods.diskusage;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import nl.pelritro.views.main.MainView;

@Route(value = "diskusage", layout = MainView.class)
@PageTitle("iRODS Usage")
public class DiskUsageView extends Div {
}
