/*
 * Shows a searchable table of every term definition held in the application's metadata set, with a
 * detail panel below it. The constructor flattens the metadata into one list and builds six grid
 * columns with a header row of filter text fields. Each field adds a case-insensitive substring
 * filter to the shared data provider. Selecting a row fills an HTML template loaded from a
 * resource by replacing placeholder words with that term's fields, and puts the result in the
 * bottom panel. beforeEnter sends visitors to the root route when the terms menu is disabled in
 * the configuration.
 */
package nl.pelritro.views.help;

import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.Unit;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.BeforeEnterEvent;
import com.vaadin.flow.router.BeforeEnterObserver;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import nl.pelritro.Application;
import nl.pelritro.backend.WebGeneric;
import nl.pelritro.backend.metadata.Metadata;
import nl.pelritro.views.main.MainView;

import org.apache.commons.lang3.StringUtils;

@PageTitle("Terms")
@Route(value = "terms", layout = MainView.class)
@CssImport("./styles/views/empty/empty-view.css")
public class TermsView extends Div implements BeforeEnterObserver {

    @Override
    public void beforeEnter(BeforeEnterEvent beforeEnterEvent) {
        // Runs before the view is shown; forwarding to the empty route replaces navigation to this
        // view.
        if (!Application.config.getMenus().isTerms())
            beforeEnterEvent.forwardTo("");
    }

    public TermsView() {
        // false means no columns are generated from Metadata's properties, so only the six added
        // below appear.
        Grid<Metadata> grid = new Grid<>(Metadata.class, false);

        Grid.Column<Metadata> levelColumn = grid.addColumn(Metadata::getLevel);
        Grid.Column<Metadata> packageNameColumn = grid.addColumn(Metadata::getPackageName);
        Grid.Column<Metadata> labelColumn = grid.addColumn(item -> item.getTerm().getLabel()).setHeader("Label");
        // Shows only the first example, or an empty string when the list is empty; the example
        // filter and the detail view apply the same rule, so what is filtered matches what is
        // shown.
        Grid.Column<Metadata> exampleColumn = grid.addColumn(item -> item.getTerm().getExamples().isEmpty() ? "" : item.getTerm().getExamples().get(0)).setHeader("Example");

        Grid.Column<Metadata> descriptionColumn = grid.addColumn(item -> item.getTerm().getDefinition());
        Grid.Column<Metadata> patternColumn = grid.addColumn(item -> item.getTerm().getSyntax());

        List<Metadata> metadataList = new ArrayList<>();
        // Flattens the level-to-metadata map into one list; the map key is written into each
        // Metadata with setLevel because the level column and the sheet filter read it from the
        // item.
        Application.getMetadataSet().forEach((level, metadataLevel) -> {
            metadataLevel.getMetadata().forEach(metadata -> {
                metadata.setLevel(level);
                metadataList.add(metadata);
            });
        });

        // Kept in a local so the filter listeners below add their filters to the same provider the
        // grid displays.
        ListDataProvider<Metadata> dataProvider = new ListDataProvider<>(metadataList);
        grid.setItems(dataProvider);


        grid.getHeaderRows().clear();
        HeaderRow filterRow = grid.appendHeaderRow();

        TextField sheetField = new TextField();
        // Each value change adds another filter rather than replacing one. Every predicate reads
        // its field's current value when evaluated, so the copies agree, and a row must match all
        // six fields. An empty field matches any non-null value.
        sheetField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getLevel(),
                                sheetField.getValue())));
        // EAGER fires a value change on every keystroke, so the grid narrows while the user types.
        sheetField.setValueChangeMode(ValueChangeMode.EAGER);
        // The sheet-name field sits above the level column and matches against the level.
        filterRow.getCell(levelColumn).setComponent(sheetField);
        sheetField.setSizeFull();
        sheetField.setPlaceholder("Filter sheet name");

        TextField labelField = new TextField();
        labelField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getTerm().getLabel(),
                                labelField.getValue())));
        labelField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(labelColumn).setComponent(labelField);
        labelField.setSizeFull();
        labelField.setPlaceholder("Filter field name");

        TextField packageField = new TextField();
        packageField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getPackageName(),
                                packageField.getValue())));
        packageField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(packageNameColumn).setComponent(packageField);
        packageField.setSizeFull();
        packageField.setPlaceholder("Filter package name");

        TextField exampleField = new TextField();
        exampleField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getTerm().getExamples().isEmpty() ? "" : metadata.getTerm().getExamples().get(0),
                                exampleField.getValue())));
        exampleField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(exampleColumn).setComponent(exampleField);
        exampleField.setSizeFull();
        exampleField.setPlaceholder("Filter example");

        TextField descriptionField = new TextField();
        descriptionField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getTerm().getDefinition(),
                                descriptionField.getValue())));
        descriptionField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(descriptionColumn).setComponent(descriptionField);
        descriptionField.setSizeFull();
        descriptionField.setPlaceholder("Filter description");

        TextField regexField = new TextField();
        regexField.addValueChangeListener(event -> dataProvider.addFilter(
                metadata -> StringUtils
                        .containsIgnoreCase(metadata.getTerm().getSyntax(),
                                regexField.getValue())));
        regexField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(patternColumn).setComponent(regexField);
        regexField.setSizeFull();
        regexField.setPlaceholder("Filter pattern");

        // Starts with a prompt that the selection listener replaces.
        VerticalLayout bottomPanel = new VerticalLayout();

        add(grid, bottomPanel);
        bottomPanel.add("Select a term to view its details");

        // Loaded once per view, and each selection starts again from its inner HTML, so
        // placeholders are always replaced in a fresh copy of the template.
        Html rawdocContent = WebGeneric.getTextFromResource("views/terms.html");
        grid.addSelectionListener(clicked -> {
            // Deselecting the row restores the prompt text.
            if (grid.getSelectedItems().isEmpty()) {
                bottomPanel.removeAll();
                bottomPanel.add("Select a term to view its details");
            } else {
                // With the grid's default single selection, this is the one selected row.
                Metadata metadata = clicked.getAllSelectedItems().iterator().next();
                String htmlCode = rawdocContent.getInnerHtml();

                // Placeholders are replaced in sequence on the running string; e.g. a label of
                // "Temperature" turns every occurrence of LABEL into Temperature before
                // REQUIREMENT is handled.
                htmlCode = fixHtml(htmlCode, "LABEL", metadata.getTerm().getLabel());
                htmlCode = fixHtml(htmlCode, "LABEL", metadata.getTerm().getLabel());
                // The requirement is converted with toString before fixHtml sees it, so a null
                // requirement throws here instead of blanking its line like the other values.
                htmlCode = fixHtml(htmlCode, "REQUIREMENT", metadata.getRequirement().toString());
                htmlCode = fixHtml(htmlCode, "DEFINITION", metadata.getTerm().getDefinition());
                htmlCode = fixHtml(htmlCode, "EXAMPLE", metadata.getTerm().getExamples().isEmpty() ? "" : metadata.getTerm().getExamples().get(0));
                htmlCode = fixHtml(htmlCode, "UNITS", metadata.getTerm().getPreferredUnit());
                htmlCode = fixHtml(htmlCode, "SYNTAX", metadata.getTerm().getSyntax());
                htmlCode = fixHtml(htmlCode, "PACKAGEID", metadata.getPackageIdentifier());
                htmlCode = fixHtml(htmlCode, "PACKAGENAME", metadata.getPackageName());
                htmlCode = fixHtml(htmlCode, "LINK", metadata.getTerm().getURL());

                Html docContent = new Html(htmlCode);
                Div docs = new Div();
                docs.setMaxWidth(80, Unit.PERCENTAGE);
                docs.add(docContent);

                bottomPanel.removeAll();
                bottomPanel.add(docs);
                bottomPanel.setHorizontalComponentAlignment(FlexComponent.Alignment.AUTO, docs);
                // The panel is added back only if it has no parent.
                if (bottomPanel.getParent().isEmpty()) add(bottomPanel);

            }
        });

        // Added after the grid and the panel, so the footer sits at the bottom of the view.
        Html footerContent = WebGeneric.getTextFromResource("views/footer.html");
        Div footer = new Div();
        footer.add(footerContent);
        add(footer);
    }

    /**
     * With a value, every literal occurrence of label is replaced, e.g. "UNITS" becomes "kg". With
     * null, the regex ".*UNITS.*" blanks each line that contains the placeholder; Pattern.quote
     * keeps the label literal, and because . does not match line breaks, only that line's text is
     * removed.
     */
    private String fixHtml(String htmlCode, String label, String value) {
        if (value != null)
            return htmlCode.replace(label, value);
        else
            return htmlCode.replaceAll(".*" + Pattern.quote(label) + ".*", "");
    }
}
