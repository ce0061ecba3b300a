/*
 * Checks the TermsView grid, which lists every metadata entry of every level with six filter
 * fields in its last header row and a detail panel for the selected row. Each test starts from a
 * reload with a null path, so the grid begins from the same metadata. The filter test builds its
 * expected counts from the grid's own formatted cells. The last two tests load other.json through
 * CommandOptions and turn the terms menu off through Application.config.
 */
package nl.pelritro.views.help;

import static com.github.mvysny.kaributesting.v10.GridKt._fetch;
import static com.github.mvysny.kaributesting.v10.GridKt._getFormatted;
import static com.github.mvysny.kaributesting.v10.GridKt._size;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.textfield.TextField;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.backend.CommandOptions;
import nl.pelritro.backend.metadata.Metadata;
import nl.pelritro.backend.service.MetadataService;
import nl.pelritro.views.about.AboutView;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TermsViewTest {

    private final MetadataService metadataService = new MetadataService();

    @BeforeEach
    void setUp() throws Exception {
        // The reload runs before MockUi.setUp, so the view is built from freshly loaded maps.
        metadataService.load(null);
        MockUi.setUp();
    }

    @AfterEach
    void tearDown() {
        MockVaadin.tearDown();
        metadataService.load(null);
    }

    @SuppressWarnings("unchecked")
    private Grid<Metadata> openTerms() {
        UI.getCurrent().navigate(TermsView.class);
        return _get(Grid.class);
    }

    @Test
    void listsEveryTermOfEveryLevel() {
        Grid<Metadata> grid = openTerms();
        // Each level counts every entry it lists, so a term used on several levels gives one row
        // per level.
        int expected = Application.metadataSet.values().stream().mapToInt(level -> level.getMetadata().size()).sum();
        assertEquals(expected, _size(grid));
        assertEquals(Application.metadataSet.keySet(), _fetch(grid, 0, expected).stream().map(Metadata::getLevel).collect(Collectors.toSet()));
    }

    @Test
    void eachFilterNarrowsTheRows() {
        Grid<Metadata> grid = openTerms();
        List<Metadata> all = _fetch(grid, 0, _size(grid));
        List<HeaderRow> headerRows = grid.getHeaderRows();
        // The filter fields sit in the last header row, below any header row that only holds
        // titles.
        HeaderRow filterRow = headerRows.get(headerRows.size() - 1);
        assertEquals(6, grid.getColumns().size());
        for (Grid.Column<Metadata> column : grid.getColumns()) {
            // Filtering by the first row's own text guarantees at least one match. The expected
            // count is how many rows contain that text, ignoring case.
            String value = _getFormatted(column, all.get(0));
            long expected = all.stream().filter(metadata -> StringUtils.containsIgnoreCase(_getFormatted(column, metadata), value)).count();
            TextField field = (TextField) filterRow.getCell(column).getComponent();
            // The value is typed in upper case, so the count matches only if the filter ignores
            // case.
            field.setValue(value.toUpperCase());
            assertEquals(expected, _size(grid), field.getPlaceholder());
            // Each filter must also drop some rows, or the test would pass for a filter that does
            // nothing.
            assertTrue(expected < all.size(), field.getPlaceholder());
            field.clear();
        }
        assertEquals(all.size(), _size(grid));
    }

    @Test
    void selectingATermShowsItsDetails() {
        Grid<Metadata> grid = openTerms();
        for (Metadata metadata : _fetch(grid, 0, _size(grid))) {
            grid.select(metadata);
            // The detail HTML sits in the Html component inside the view's VerticalLayout. Every
            // placeholder word left in it would mean a field of the template was not filled.
            String html = _get(_get(_get(TermsView.class), VerticalLayout.class), Html.class).getInnerHtml();
            for (String placeholder : List.of("LABEL", "REQUIREMENT", "DEFINITION", "EXAMPLE", "UNITS", "SYNTAX", "PACKAGEID", "PACKAGENAME", "LINK")) {
                assertFalse(html.contains(placeholder), placeholder + " in " + html);
            }
            assertTrue(html.contains(metadata.getTerm().getLabel()) && html.contains(metadata.getPackageIdentifier()), html);
            // a term without a unit shows no units line
            assertEquals(metadata.getTerm().getPreferredUnit() != null, html.contains("Preferred unit"), html);
        }
    }

    @Test
    void showsTheTermsOfTheMetadataFileGiven() throws Exception {
        String other = new File(getClass().getResource("/nl/pelritro/backend/metadata/other.json").toURI()).getPath();
        metadataService.load(new CommandOptions(new String[]{"-metadata", other}).metadata);
        Grid<Metadata> grid = openTerms();
        // There are four rows but only three labels, so one term in other.json is used on two
        // levels.
        assertEquals(4, _size(grid));
        assertEquals(Set.of("plot number", "leaf area", "sampling depth"),
                _fetch(grid, 0, 4).stream().map(metadata -> metadata.getTerm().getLabel()).collect(Collectors.toSet()));
    }

    @Test
    void forwardsToTheRootWhenTheTermsMenuIsOff() {
        // With the terms menu off, navigating to TermsView ends on AboutView and not on the terms
        // grid.
        Application.config.getMenus().setTerms(false);
        UI.getCurrent().navigate(TermsView.class);
        assertTrue(UI.getCurrent().getCurrentView() instanceof AboutView);
    }
}
