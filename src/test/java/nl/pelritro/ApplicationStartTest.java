/*
 * Starts the program and checks what its command-line options do: the given port accepts
 * connections, storage receives the two logo images and a validation folder, -debug enables debug
 * logging for the views logger, and -help prints every option and exits with status 0 without a
 * server.
 */
package nl.pelritro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;

class ApplicationStartTest {

	@Test
	void startsOnGivenPortWithStorageAndDebug() throws Exception {
		int port;
		// Port 0 makes the system pick a free port; the socket closes before main so the server
		// can bind it.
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
	void helpPrintsTheOptionsAndEndsWithoutServer() throws Exception {
		// In its own JVM, since the program ends there
		File printed = File.createTempFile("help", ".txt");
		// The child runs the current JVM's java with the same class path, writing output and
		// errors to one temp file.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Application.class.getName(), "-help")
				.redirectErrorStream(true).redirectOutput(printed).start();
		boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		// Stops a hung child before the assertion below reports it.
		process.destroyForcibly();
		assertTrue(ended, "still running after -help");
		assertEquals(0, process.exitValue());
		String text = Files.readString(printed.toPath());
		for (String option : new String[]{"-storage", "-metadata", "-port", "-debug", "-metadata_check"}) {
			assertTrue(text.contains(option), option);
		}
	}
}
