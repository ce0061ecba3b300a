/*
 * View helpers that load an HTML classpath resource into a Vaadin Html component and pass byte
 * formatting through to Generic.
 */
package nl.pelritro.backend;

import com.vaadin.flow.component.Html;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for the web views.
 */
public class WebGeneric {

	/**
	 * Reads an HTML resource from the classpath, e.g. "views/terms.html".
	 */
	public static Html getTextFromResource(String resource) {
		try (InputStream in = WebGeneric.class.getClassLoader().getResourceAsStream(resource)) {
			// A missing resource gives a null stream, reported as IllegalArgumentException; read
			// failures become UncheckedIOException, and the bytes are decoded as UTF-8.
			if (in == null) {
				throw new IllegalArgumentException("Resource not found: " + resource);
			}
			return new Html(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String humanReadableByteCountBin(long bytes) {
		return Generic.humanReadableByteCountBin(bytes);
	}
}
