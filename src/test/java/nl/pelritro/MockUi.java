package nl.pelritro;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.Routes;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import nl.pelritro.backend.config.ConfigurationService;

/**
 * Gives the views what the program gives them at start: a storage folder holding the logo that
 * MainView shows, the shipped configuration, and a mocked UI with the program's routes.
 */
public class MockUi {

	public static File setUp() throws IOException {
		File storage = Files.createTempDirectory("fairds").toFile();
		new File(storage, "images").mkdirs();
		Files.copy(MockUi.class.getResourceAsStream("/META-INF/resources/images/logo.png"), new File(storage, "images/logo.png").toPath());
		Application.commandOptions.storage = storage.getPath();
		Application.config = new ConfigurationService().getYamlConfig();
		MockVaadin.setup(new Routes().autoDiscoverViews("nl.pelritro"));
		return storage;
	}
}
