/*
 * Lets a user upload a Turtle file, stores it in the storage's validation folder and checks it
 * once the upload ends. The file is parsed with Jena, and a parse error is reported and stops the
 * check. Otherwise each resource typed with a class in CLASSES is wrapped through that class's
 * make, its validate method is run, and every distinct exception message is collected. The result
 * area is rebuilt on each upload. The route forwards away when the validator menu is switched off.
 */
package nl.pelritro.views.validation;

import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.ListItem;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.component.html.UnorderedList;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.upload.Upload;
import com.vaadin.flow.router.BeforeEnterEvent;
import com.vaadin.flow.router.BeforeEnterObserver;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.streams.UploadHandler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import nl.pelritro.Application;
import nl.pelritro.views.main.MainView;
import nl.wur.ssb.RDFSimpleCon.api.Domain;
import nl.wur.ssb.RDFSimpleCon.api.OWLThing;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.riot.RiotException;
import org.apache.jena.vocabulary.RDF;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.garbero.ppeo.PPEO.owl.domain.impl.observation_unitImpl;
import org.lanrolia.domain.impl.PersonImpl;
import org.lanrolia.domain.impl.PropertyValueImpl;
import org.oblaria.ontology.OblaRia.domain.impl.AssayImpl;
import org.oblaria.ontology.OblaRia.domain.impl.AssetImpl;
import org.oblaria.ontology.OblaRia.domain.impl.Data_sampleImpl;
import org.oblaria.ontology.OblaRia.domain.impl.Information_entityImpl;
import org.oblaria.ontology.OblaRia.domain.impl.InvestigationImpl;
import org.oblaria.ontology.OblaRia.domain.impl.Material_entityImpl;
import org.oblaria.ontology.OblaRia.domain.impl.ProjectImpl;
import org.oblaria.ontology.OblaRia.domain.impl.SampleImpl;
import org.oblaria.ontology.OblaRia.domain.impl.StudyImpl;
import org.oblaria.ontology.OblaRia.domain.impl.processImpl;

/**
 * Validates an uploaded metadata file in Turtle: every resource typed with one of the ontology
 * classes is checked against that class's cardinality rules, and each problem is listed.
 */
@PageTitle("Validate Metadata")
@Route(value = "validation", layout = MainView.class)
public class ValidationView extends VerticalLayout implements BeforeEnterObserver {

    private static final Logger logger = LogManager.getLogger(ValidationView.class);

    // Ontology class IRI -> the make of its generated class
    private static final Map<String, BiFunction<Domain, Resource, OWLThing>> CLASSES = new LinkedHashMap<>();
    static {
        // Insertion order is kept, so classes are checked, and problems listed, in this order;
        // every make call passes false, so a wrapper the domain already holds for the resource is
        // reused.
        CLASSES.put(ProjectImpl.TypeIRI, (domain, resource) -> ProjectImpl.make(domain, resource, false));
        CLASSES.put(InvestigationImpl.TypeIRI, (domain, resource) -> InvestigationImpl.make(domain, resource, false));
        CLASSES.put(StudyImpl.TypeIRI, (domain, resource) -> StudyImpl.make(domain, resource, false));
        CLASSES.put(observation_unitImpl.TypeIRI, (domain, resource) -> observation_unitImpl.make(domain, resource, false));
        CLASSES.put(SampleImpl.TypeIRI, (domain, resource) -> SampleImpl.make(domain, resource, false));
        CLASSES.put(AssayImpl.TypeIRI, (domain, resource) -> AssayImpl.make(domain, resource, false));
        CLASSES.put(Data_sampleImpl.TypeIRI, (domain, resource) -> Data_sampleImpl.make(domain, resource, false));
        CLASSES.put(AssetImpl.TypeIRI, (domain, resource) -> AssetImpl.make(domain, resource, false));
        CLASSES.put(Information_entityImpl.TypeIRI, (domain, resource) -> Information_entityImpl.make(domain, resource, false));
        CLASSES.put(Material_entityImpl.TypeIRI, (domain, resource) -> Material_entityImpl.make(domain, resource, false));
        CLASSES.put(processImpl.TypeIRI, (domain, resource) -> processImpl.make(domain, resource, false));
        CLASSES.put(PersonImpl.TypeIRI, (domain, resource) -> PersonImpl.make(domain, resource, false));
        CLASSES.put(PropertyValueImpl.TypeIRI, (domain, resource) -> PropertyValueImpl.make(domain, resource, false));
    }

    private final Div result = new Div();

    @Override
    public void beforeEnter(BeforeEnterEvent beforeEnterEvent) {
        // When the validator menu is disabled in the configuration, entering this route forwards
        // to the root route instead.
        if (!Application.config.getMenus().isValidator())
            beforeEnterEvent.forwardTo("");
    }

    public ValidationView() {
        // The file is kept in the storage's validation folder. Only a finished upload is validated;
        // the result of the previous file stays until then.
        Upload upload = new Upload(UploadHandler.toFile((metadata, file) -> validate(file, metadata.fileName()), metadata -> {
            File folder = new File(Application.commandOptions.storage, "validation");
            // Creates the folder and any missing parents on first use; the returned File is where
            // the upload is written, under the file name the client sent.
            folder.mkdirs();
            return new File(folder, metadata.fileName());
        }));
        add(new Paragraph("Upload a metadata file in Turtle (.ttl) to check it against the ontology."), upload, result);
    }

    private void validate(File file, String fileName) {
        // Cleared first, so the output for the previous file is replaced, not appended to.
        result.removeAll();
        Model model;
        try {
            // A syntax error surfaces as RiotException; the user gets the parser message and no
            // check runs.
            model = RDFDataMgr.loadModel(file.getPath(), Lang.TURTLE);
        } catch (RiotException e) {
            logger.info("Cannot read {}: {}", file, e.getMessage());
            result.add(new Paragraph(fileName + " is not a valid Turtle file: " + e.getMessage()));
            return;
        }

        Domain domain = new Domain(model);
        // A set, so a resource typed with two of the classes reports the same problem once
        Set<String> problems = new LinkedHashSet<>();
        CLASSES.forEach((typeIRI, make) ->
                model.listResourcesWithProperty(RDF.type, model.createResource(typeIRI)).toList().forEach(resource -> {
                    try {
                        // A failed check surfaces as a RuntimeException whose message becomes the
                        // problem text; since the throw ends validate, a resource reports at most
                        // one problem per class it is checked as.
                        make.apply(domain, resource).validate();
                    } catch (RuntimeException e) {
                        problems.add(e.getMessage());
                    }
                }));
        logger.info("Validated {}: {} problem(s)", file, problems.size());

        // An empty set also covers a file with no resource of any listed class, which is reported
        // as valid.
        if (problems.isEmpty()) {
            result.add(new Paragraph(fileName + " is valid."));
        } else {
            // The count is of distinct messages, so two resources failing with the same text count
            // once.
            result.add(new Paragraph(fileName + " has " + problems.size() + " problem(s):"));
            UnorderedList list = new UnorderedList();
            problems.forEach(problem -> list.add(new ListItem(problem)));
            result.add(list);
        }
    }
}
