// Stand-in for the RDFSimpleCon library (nl.wur.ssb.RDFSimpleCon), which is not served: the members
// the generated ontology classes and the validation view call, written over Apache Jena.
package nl.wur.ssb.RDFSimpleCon.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.Statement;
import org.apache.jena.vocabulary.RDF;

/**
 * Base of the generated classes: reads and writes the statements of one resource in the domain's
 * model. Property names may be full IRIs or prefixed names (base:orcid) known to the model.
 * Getters with optional false throw when the property has no value.
 */
public class OWLThingImpl implements OWLThing
{
	protected final Domain domain;
	protected final Resource resource;

	/**
	 * Types the resource with the TypeIRI of the generated class and records this object as the one
	 * for the resource in the domain.
	 */
	protected OWLThingImpl(Domain domain, Resource resource)
	{
		this.domain = domain;
		this.resource = resource;
		model().add(resource, RDF.type, model().createResource(typeIRI(getClass())));
		domain.register(resource, this);
	}

	static String typeIRI(Class<?> implClass)
	{
		try
		{
			return (String) implClass.getField("TypeIRI").get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(implClass.getName() + " has no TypeIRI", e);
		}
	}

	public Resource getResource()
	{
		return resource;
	}

	/**
	 * Nothing to check at this level; each generated class adds its own checks after calling this.
	 */
	public void validate()
	{
	}

	protected void checkCardMin1(String pred)
	{
		if (!model().contains(resource, property(pred), (RDFNode) null))
			throw missing(pred);
	}

	protected String getStringLit(String pred, boolean optional)
	{
		RDFNode value = value(pred, optional);
		return value == null ? null : value.asLiteral().getLexicalForm();
	}

	protected void setStringLit(String pred, String val)
	{
		set(pred, val == null ? null : model().createTypedLiteral(val));
	}

	protected List<String> getStringLitSet(String pred, boolean optional)
	{
		List<String> list = new ArrayList<>();
		for (RDFNode value : values(pred, optional))
			list.add(value.asLiteral().getLexicalForm());
		return list;
	}

	protected void addStringLit(String pred, String val)
	{
		model().add(resource, property(pred), model().createTypedLiteral(val));
	}

	protected void remStringLit(String pred, String val, boolean optional)
	{
		remove(pred, model().createTypedLiteral(val), optional);
	}

	protected Long getLongLit(String pred, boolean optional)
	{
		RDFNode value = value(pred, optional);
		return value == null ? null : value.asLiteral().getLong();
	}

	protected void setLongLit(String pred, Long val)
	{
		set(pred, val == null ? null : model().createTypedLiteral(val));
	}

	protected String getExternalRef(String pred, boolean optional)
	{
		RDFNode value = value(pred, optional);
		return value == null ? null : value.asResource().getURI();
	}

	protected void setExternalRef(String pred, String val)
	{
		set(pred, val == null ? null : model().createResource(val));
	}

	protected List<String> getExternalRefSet(String pred, boolean optional)
	{
		List<String> list = new ArrayList<>();
		for (RDFNode value : values(pred, optional))
			list.add(value.asResource().getURI());
		return list;
	}

	protected void addExternalRef(String pred, String val)
	{
		model().add(resource, property(pred), model().createResource(val));
	}

	protected void remExternalRef(String pred, String val, boolean optional)
	{
		remove(pred, model().createResource(val), optional);
	}

	protected <T> T getRef(String pred, boolean optional, Class<T> clazz)
	{
		RDFNode value = value(pred, optional);
		return value == null ? null : domain.make(clazz, value.asResource());
	}

	protected void setRef(String pred, OWLThing val, Class<?> clazz)
	{
		set(pred, val == null ? null : val.getResource());
	}

	protected <T> List<T> getRefSet(String pred, boolean optional, Class<T> clazz)
	{
		List<T> list = new ArrayList<>();
		for (RDFNode value : values(pred, optional))
			list.add(domain.make(clazz, value.asResource()));
		return list;
	}

	protected void addRef(String pred, OWLThing val)
	{
		model().add(resource, property(pred), val.getResource());
	}

	protected void remRef(String pred, OWLThing val, boolean optional)
	{
		remove(pred, val.getResource(), optional);
	}

	private Model model()
	{
		return domain.getModel();
	}

	private Property property(String pred)
	{
		return model().createProperty(model().expandPrefix(pred));
	}

	private RuntimeException missing(String pred)
	{
		return new RuntimeException(resource + " lacks the required property " + pred);
	}

	private RDFNode value(String pred, boolean optional)
	{
		Statement statement = resource.inModel(model()).getProperty(property(pred));
		if (statement == null && !optional)
			throw missing(pred);
		return statement == null ? null : statement.getObject();
	}

	private List<RDFNode> values(String pred, boolean optional)
	{
		List<RDFNode> list = model().listObjectsOfProperty(resource, property(pred)).toList();
		if (list.isEmpty() && !optional)
			throw missing(pred);
		return list;
	}

	private void set(String pred, RDFNode val)
	{
		model().removeAll(resource, property(pred), null);
		if (val != null)
			model().add(resource, property(pred), val);
	}

	private void remove(String pred, RDFNode val, boolean optional)
	{
		if (!model().contains(resource, property(pred), val) && !optional)
			throw new RuntimeException(resource + " has no value " + val + " for " + pred);
		model().remove(resource, property(pred), val);
	}
}
