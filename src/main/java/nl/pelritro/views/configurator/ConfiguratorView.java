/*
 * Shows two linked grids: the level rows are the keys of Application.levelClassUri, with the other
 * columns looked up per level in the Application maps. Selecting a row fills the term grid from
 * that level's MetadataLevel in the metadata set, and clearing the selection empties it.
 */
package nl.pelritro.views.configurator;

import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H3;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.pelritro.Application;
import nl.pelritro.backend.metadata.Metadata;
import nl.pelritro.backend.metadata.MetadataLevel;
import nl.pelritro.views.main.MainView;

/**
 * Shows the metadata levels of the definitions file in use; selecting a level lists its terms
 * with their package and requirement.
 */
@PageTitle("Metadata Configurator")
@Route(value = "configurator", layout = MainView.class)
public class ConfiguratorView extends Div {

    public ConfiguratorView() {
        HashMap<String, MetadataLevel> metadataSet = Application.getMetadataSet();

        Grid<String> levelGrid = new Grid<>();
        levelGrid.addColumn(level -> level).setHeader("Level");
        levelGrid.addColumn(Application.levelClassUri::get).setHeader("Class URI");
        levelGrid.addColumn(Application.levelDescription::get).setHeader("Description");
        // The prefix is computed per level by Application.resolveLevelPrefix when the cell is
        // drawn.
        levelGrid.addColumn(Application::resolveLevelPrefix).setHeader("Identifier prefix");
        // levelClassUri keeps the order in which the levels were added
        levelGrid.setItems(new ArrayList<>(Application.levelClassUri.keySet()));
        levelGrid.setAllRowsVisible(true);

        // false stops columns being generated from Metadata's properties, so only the five added
        // below appear.
        Grid<Metadata> termGrid = new Grid<>(Metadata.class, false);
        termGrid.addColumn(metadata -> metadata.getTerm().getLabel()).setHeader("Term");
        termGrid.addColumn(Metadata::getPackageName).setHeader("Package");
        // A package name without an entry in packageDescriptions leaves this cell empty.
        termGrid.addColumn(metadata -> Application.packageDescriptions.get(metadata.getPackageName())).setHeader("Package description");
        termGrid.addColumn(Metadata::getRequirement).setHeader("Requirement");
        termGrid.addColumn(metadata -> metadata.getTerm().getDefinition()).setHeader("Definition");

        H3 termsHeader = new H3("Select a level to view its terms");
        // Deselecting the row yields a null value, which restores the hint header and shows an
        // empty term list.
        levelGrid.asSingleSelect().addValueChangeListener(event -> {
            String level = event.getValue();
            termsHeader.setText(level == null ? "Select a level to view its terms" : "Terms of " + level);
            // Every level listed in levelClassUri needs an entry in the metadata set, since the
            // lookup result is used directly.
            termGrid.setItems(level == null ? List.of() : metadataSet.get(level).getMetadata());
        });

        add(levelGrid, termsHeader, termGrid);
    }
}
