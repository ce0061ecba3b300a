package nl.pelritro.views.help;

import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.Html;
import com.vaadin.flow.component.Unit;
import com.vaadin.flow.component.dependency.CssImport;
import com.vaadin.flow.component.grid.Grid;
import com.vaadin.flow.component.grid.HeaderRow;
import com.vaadin.flow.component.grid.ItemClickEvent;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.data.provider.ListDataProvider;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.VaadinSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import nl.pelritro.Application;
import nl.pelritro.backend.WebGeneric;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.backend.metadata.Metadata;
import nl.pelritro.views.main.MainView;

import org.apache.commons.lang3.StringUtils;

@Route(value = "terms", layout = MainView.class)
@PageTitle("Terms")
@CssImport("./styles/views/empty/empty-view.css")
public class TermsView extends Div {

    public TermsView() {

        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");

        Grid<Metadata> grid = new Grid<>(Metadata.class, false);
        Grid.Column<Metadata> sheetNameColumn = grid.addColumn(Metadata::getSheetName);
        Grid.Column<Metadata> packageNameColumn = grid.addColumn(Metadata::getPackageName);
        Grid.Column<Metadata> labelColumn = grid.addColumn(Metadata::getLabel);
        Grid.Column<Metadata> exampleColumn = grid.addColumn(Metadata::getExample);
        Grid.Column<Metadata> patternColumn = grid.addColumn(Metadata::getRegex);

        List<Metadata> metadataList = new ArrayList<>();
        // Each term gets the key it is grouped under as its sheet name. The sheet column and its
        // filter rely on this step running before the grid is filled.
        Application.getMetadataSet().forEach((s, metadatas) -> {
            metadatas.forEach(metadata -> {
                metadata.setSheetName(s);
                metadataList.add(metadata);
            });
        });

        ListDataProvider<Metadata> dataProvider = new ListDataProvider<>(metadataList);
        grid.setDataProvider(dataProvider);

        grid.getHeaderRows().clear();
        HeaderRow filterRow = grid.appendHeaderRow();

        TextField sheetField = new TextField();
        // Each keystroke adds another filter, but every filter reads the field's current text when
        // it runs, so they all test the same value. Filters from different columns combine, so a
        // row must pass all of them. An empty field matches any non-null value, while a row with a
        // null value fails once the field has changed.
        sheetField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getSheetName(), sheetField.getValue())));
        sheetField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(sheetNameColumn).setComponent(sheetField);
        sheetField.setSizeFull();
        sheetField.setPlaceholder("Filter sheet name");

        TextField labelField = new TextField();
        labelField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getLabel(), labelField.getValue())));
        labelField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(labelColumn).setComponent(labelField);
        labelField.setSizeFull();
        labelField.setPlaceholder("Filter field name");

        TextField packageField = new TextField();
        packageField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getPackageName(), packageField.getValue())));
        packageField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(packageNameColumn).setComponent(packageField);
        packageField.setSizeFull();
        packageField.setPlaceholder("Filter package name");

        TextField exampleField = new TextField();
        exampleField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getExample(), exampleField.getValue())));
        exampleField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(exampleColumn).setComponent(exampleField);
        exampleField.setSizeFull();
        exampleField.setPlaceholder("Filter example");

        TextField regexField = new TextField();
        // Compares against the pattern's source text, not against whether a value matches the
        // pattern.
        regexField.addValueChangeListener(event -> dataProvider.addFilter(person -> StringUtils.containsIgnoreCase(person.getRegex().pattern(), regexField.getValue())));
        regexField.setValueChangeMode(ValueChangeMode.EAGER);
        filterRow.getCell(patternColumn).setComponent(regexField);
        regexField.setSizeFull();
        regexField.setPlaceholder("Filter pattern");

        VerticalLayout bottomPanel = new VerticalLayout();

        add(grid, bottomPanel);

        // The template is read once per view. Each click works on a fresh string taken from it, so
        // the placeholders are still there for the next click.
        Html rawdocContent = WebGeneric.getTextFromResource("views/terms.html");

        grid.addItemClickListener((ComponentEventListener<ItemClickEvent<Metadata>>) (ComponentEventListener<ItemClickEvent<Metadata>> & Serializable) event -> {
            Metadata metadata = event.getItem();
            Notification.show("Clicked " + metadata.getLabel());
            String htmlCode = rawdocContent.getInnerHtml();
            htmlCode = fixHtml(htmlCode, "LABEL", metadata.getLabel());
            htmlCode = fixHtml(htmlCode, "LABEL", metadata.getLabel());

            // Placeholders are replaced in this order over the whole page. A value inserted
            // earlier that contains a later placeholder word, such as a definition holding "LINK",
            // is rewritten by the later step.
            htmlCode = fixHtml(htmlCode, "REQUIREMENT", metadata.getRequirement());
            htmlCode = fixHtml(htmlCode, "DEFINITION", metadata.getDefinition());
            htmlCode = fixHtml(htmlCode, "EXAMPLE", metadata.getExample());
            htmlCode = fixHtml(htmlCode, "UNITS", metadata.getPreferredUnit());
            htmlCode = fixHtml(htmlCode, "SYNTAX", metadata.getSyntax());
            htmlCode = fixHtml(htmlCode, "PACKAGEID", metadata.getPackageIdentifier());
            htmlCode = fixHtml(htmlCode, "PACKAGENAME", metadata.getPackageName());
            htmlCode = fixHtml(htmlCode, "LINK", metadata.getURL());

            // Html accepts exactly one root element, so the template must keep a single root even
            // after placeholder lines are dropped.
            Html docContent = new Html(htmlCode);

            Div docs = new Div();
            docs.setMaxWidth(80, Unit.PERCENTAGE);
            docs.add(docContent);

            bottomPanel.removeAll();
            bottomPanel.add(docs);
            bottomPanel.setHorizontalComponentAlignment(FlexComponent.Alignment.AUTO, docs);
            add(bottomPanel);

        });

        Html footerContent = WebGeneric.getTextFromResource("views/footer.html");
        Div footer = new Div();
        footer.add(footerContent);
        add(footer);
    }

    // Replaces the placeholder with the value, or drops the lines holding it when there is no value
    private String fixHtml(String htmlCode, String label, String value) {
        // The placeholder is used as a regular expression, while the value is quoted so '$' and
        // '\' in it stay literal.
        if (value != null) {
            return htmlCode.replaceAll(label, Matcher.quoteReplacement(value));
        } else {
            // '.' does not match line breaks, so only the text of each line holding the
            // placeholder is cleared and the line break stays. For example, "<td>UNITS</td>"
            // becomes an empty line when there is no unit.
            return htmlCode.replaceAll(".*" + label + ".*", "");
        }

    }

    private InputStream createResource(File excelFile) {
        try {
            InputStream targetStream = new FileInputStream(excelFile);
            return targetStream;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
