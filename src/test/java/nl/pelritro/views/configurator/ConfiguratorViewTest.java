/*
 * Loads other.json from the test resources and builds a ConfiguratorView in a fresh mock UI, then
 * reads its two grids. It checks that the first grid lists levels in file order with name, class
 * URI, description and prefix, and that selecting a level fills the second grid with that level's
 * terms. After the test a reload with a null path replaces the static metadata maps the file
 * filled.
 */
package nl.pelritro.views.configurator;

import static com.github.mvysny.kaributesting.v10.GridKt._getFormattedRow;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.grid.Grid;

import java.io.File;
import java.util.List;

import nl.pelritro.backend.service.MetadataService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfiguratorViewTest {

    @AfterEach
    void tearDown() {
        MockVaadin.tearDown();
        new MetadataService().load(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    void showsLevelsInFileOrderAndTheTermsOfTheChosenLevel() throws Exception {
        // The file is loaded before the view is created, so the view is built from this file's
        // levels and terms.
        new MetadataService().load(new File(getClass().getResource("/nl/pelritro/backend/metadata/other.json").toURI()).getPath());
        MockVaadin.setup();
        UI.getCurrent().add(new ConfiguratorView());
        List<Grid> grids = _find(Grid.class);
        // The grids are taken by position, so the level grid must be the first Grid in the view
        // and the terms grid the second.
        Grid<String> levels = grids.get(0);
        Grid<Object> terms = grids.get(1);

        assertEquals(List.of("plot", "http://pelritro.nl/ontology/Plot", "A plot in the field", "plot"), _getFormattedRow(levels, 0));
        assertEquals(List.of("leaf", "http://pelritro.nl/ontology/Leaf", "A leaf of a plant", "lf"), _getFormattedRow(levels, 1));
        // Only the name and prefix columns of sample are compared, and its prefix reads "sam".
        assertEquals(List.of("sample", "sam"), List.of(_getFormattedRow(levels, 2).get(0), _getFormattedRow(levels, 2).get(3)));
        // The terms grid stays empty until a level is selected.
        assertEquals(0, _size(terms));

        levels.select("leaf");
        assertEquals(2, _size(terms));
        assertEquals(List.of("leaf area", "field", "Field trial terms", "RECOMMENDED", "Area of one leaf"), _getFormattedRow(terms, 0));
        List<String> plotNumber = _getFormattedRow(terms, 1);
        // Only the label, package and requirement columns are compared for the second term.
        assertEquals(List.of("plot number", "field", "OPTIONAL"), List.of(plotNumber.get(0), plotNumber.get(1), plotNumber.get(3)));
    }
}
