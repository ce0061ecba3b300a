// Stand-in for the RDFSimpleCon library (nl.wur.ssb.RDFSimpleCon), which is not served: the members
// the generated ontology classes and the validation view call, written over Apache Jena.
package nl.wur.ssb.RDFSimpleCon.api;

import java.util.HashMap;
import java.util.Map;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;

/**
 * Holds an RDF model and the one object made for each of its resources.
 */
public class Domain
{
	private final Model model;
	private final Map<Resource, OWLThing> objects = new HashMap<>();

	public Domain(Model model)
	{
		this.model = model;
	}

	public Model getModel()
	{
		return model;
	}

	/**
	 * The object already made for the resource, of whatever class, or null.
	 */
	public synchronized Object getObject(Resource resource, Class<?> clazz)
	{
		return objects.get(resource);
	}

	/**
	 * Makes the object for a resource that the model already types with the class of clazz. Returns
	 * null when the model does not (the caller then makes a new one, which types it), unless create
	 * is set.
	 */
	public synchronized Object getObjectFromResource(Resource resource, Class<?> clazz, boolean create)
	{
		String typeIRI = OWLThingImpl.typeIRI(implOf(clazz));
		if (!create && !model.contains(resource, RDF.type, model.createResource(typeIRI)))
			return null;
		return makeImpl(clazz, resource, true);
	}

	synchronized void register(Resource resource, OWLThing object)
	{
		objects.put(resource, object);
	}

	/**
	 * The object of interface clazz for a resource, through the static make of its generated
	 * implementation class (package.impl.NameImpl).
	 */
	synchronized <T> T make(Class<T> clazz, Resource resource)
	{
		return clazz.cast(makeImpl(clazz, resource, false));
	}

	private Object makeImpl(Class<?> clazz, Resource resource, boolean direct)
	{
		try
		{
			return implOf(clazz).getMethod("make", Domain.class, Resource.class, boolean.class).invoke(null, this, resource, direct);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot make " + clazz.getName() + " for " + resource, e);
		}
	}

	private static Class<?> implOf(Class<?> clazz)
	{
		if (!clazz.isInterface())
			return clazz;
		try
		{
			return Class.forName(clazz.getPackageName() + ".impl." + clazz.getSimpleName() + "Impl", true, clazz.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException("No implementation class for " + clazz.getName(), e);
		}
	}
}
