package nl.pelritro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import nl.pelritro.backend.CommandOptions;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;

class ApplicationStartTest {

	@Test
	void startsOnGivenPortWithStorageAndDebug() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		File storage = Files.createTempDirectory("fairds").toFile();
		Application.main(new String[]{"-port", String.valueOf(port), "-storage", storage.getPath(), "-debug", "--vaadin.productionMode=true"});

		try (Socket socket = new Socket("localhost", port)) {
			assertTrue(socket.isConnected());
		}
		assertTrue(new File(storage, "images/logo.png").isFile());
		assertTrue(new File(storage, "images/logo-white.png").isFile());
		assertTrue(new File(storage, "validation").isDirectory());
		assertTrue(LogManager.getLogger("nl.pelritro.views").isDebugEnabled());
	}

	@Test
	void helpPrintsTheOptions() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			new CommandOptions(new String[]{"-help"});
		} finally {
			System.setOut(out);
		}
		for (String option : new String[]{"-storage", "-metadata", "-port", "-debug", "-metadata_check"}) {
			assertTrue(printed.toString().contains(option), option);
		}
	}
}
