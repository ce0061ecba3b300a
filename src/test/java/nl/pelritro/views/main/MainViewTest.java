/*
 * Checks the main layout in a mocked UI: the menu tabs the configuration turns on, the About text,
 * the theme toggle's tooltip, the memory footer's figures, and that a Spring context hands out a
 * new memory footer on each lookup. Tests change static Application settings and reload the page
 * so the layout is rebuilt from them.
 */
package nl.pelritro.views.main;

import static com.github.mvysny.kaributesting.v10.LocatorJ._click;
import static com.github.mvysny.kaributesting.v10.LocatorJ._find;
import static com.github.mvysny.kaributesting.v10.LocatorJ._get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.H1;
import com.vaadin.flow.component.tabs.Tab;
import com.vaadin.flow.component.tabs.Tabs;

import java.util.List;
import java.util.stream.Collectors;

import nl.pelritro.Application;
import nl.pelritro.MockUi;
import nl.pelritro.backend.service.MemoryMonitoringService;
import nl.pelritro.views.about.AboutView;
import nl.pelritro.views.components.MemoryUsageFooter;
import nl.pelritro.views.components.SimpleMemoryFooter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class MainViewTest {

	@BeforeEach
	void setUp() throws Exception {
		MockUi.setUp();
	}

	@AfterEach
	void tearDown() {
		MockVaadin.tearDown();
	}

	/**
	 * Reads each tab's full text, nested elements included.
	 */
	private List<String> tabs() {
		return _get(Tabs.class).getChildren().map(tab -> ((Tab) tab).getElement().getTextRecursively()).collect(Collectors.toList());
	}

	@Test
	void showsTheTabsThatTheConfigurationTurnsOn() {
		List<String> tabs = tabs();
		assertTrue(tabs.containsAll(List.of("About", "Metadata Configurator", "Validate Metadata", "BioProjects Export",
				"Submission", "Terms Overview", "iRODS/Yoda Login", "API Documentation")), tabs.toString());
		assertEquals("About", _get(H1.class).getText());
		// A version set before the reload appears on the About view.
		Application.version = "1.2.3";
		UI.getCurrent().getPage().reload();
		assertTrue(_get(AboutView.class).getElement().getTextRecursively().contains("Version: 1.2.3"));

		// Turning off a menu flag removes its tab once the page reloads.
		Application.config.getMenus().setBioprojects(false);
		UI.getCurrent().getPage().reload();
		assertFalse(tabs().contains("BioProjects Export"));
	}

	@Test
	void themeToggleSwitchesDarkAndLight() {
		// The toggle is found by its theme-toggle class; each click flips the tooltip between dark
		// and light.
		Button toggle = _find(Button.class).stream().filter(b -> b.hasClassName("theme-toggle")).findFirst().orElseThrow();
		assertEquals("Switch to dark theme", toggle.getTooltip().getText());
		_click(toggle);
		assertEquals("Switch to light theme", toggle.getTooltip().getText());
		_click(toggle);
		assertEquals("Switch to dark theme", toggle.getTooltip().getText());
	}

	@Test
	void memoryFooterShowsRealFigures() {
		// Memory figures are updated before the reload so the footer shows nonzero values.
		new MemoryMonitoringService().updateMemory();
		UI.getCurrent().getPage().reload();
		SimpleMemoryFooter footer = _get(SimpleMemoryFooter.class);
		String text = footer.getElement().getTextRecursively();
		assertTrue(Application.getMaxMemory() > 0);
		assertTrue(text.contains(String.valueOf(Application.getMaxMemory())), text);
		assertNotEquals(0, Application.getUsedMemory());
	}

	@Test
	void eachViewGetsItsOwnMemoryUsageFooter() {
		// Two lookups give different footer instances, so each view gets its own.
		try (var context = new AnnotationConfigApplicationContext(MemoryMonitoringService.class, MemoryUsageFooter.class)) {
			assertNotSame(context.getBean(MemoryUsageFooter.class), context.getBean(MemoryUsageFooter.class));
		}
	}
}
