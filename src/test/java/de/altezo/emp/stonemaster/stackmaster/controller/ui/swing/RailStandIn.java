/*
 * Each instance starts the Python script stubs/rail_controller.py with a fresh path as its port,
 * waits until that path exists and names it in gnu.io.rxtx.SerialPorts, so that a window opened
 * afterwards can list it. type() feeds lines to the script's input, and everything the script
 * prints is collected in printed for count() and the tests. await() and field() are shared helpers
 * for polling and for reading private fields.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.ui.swing;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the rail controller's stand-in from stubs/ on a port of its own, names that port to the
 * serial package and keeps what the stand-in prints.
 */
class RailStandIn {

	private static final List<Process> PROCESSES = new CopyOnWriteArrayList<Process>();

	static {
		// Ends each started script when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> PROCESSES.forEach(Process::destroy)));
	}

	final String port;
	final List<String> printed = new CopyOnWriteArrayList<String>();
	private final Writer keyboard;

	RailStandIn() throws Exception {
		// The new temporary directory and the nanoTime suffix give each instance its own port
		// path.
		port = Files.createTempDirectory("rail").resolve("ttyRail" + System.nanoTime()).toString();
		Process process = new ProcessBuilder("python3", "stubs/rail_controller.py", port).redirectErrorStream(true).start();
		PROCESSES.add(process);
		keyboard = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.US_ASCII);
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.US_ASCII));
		// Drains the output on its own thread, including merged stderr lines, so the script is not
		// held up by a full pipe.
		new Thread(() -> output.lines().forEach(printed::add)).start();
		await(() -> Files.exists(Paths.get(port)));
		System.setProperty("gnu.io.rxtx.SerialPorts", port);
	}

	void type(String line) throws Exception {
		keyboard.write(line + "\n");
		keyboard.flush();
	}

	long count(String line) {
		return printed.stream().filter(line::equals).count();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times, 50 ms apart, about 10 s in all; the check after the loop lets a
		// condition met during the final sleep still pass.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("not reached within 10 s");
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// Finds only fields declared on the owner's own class, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

}
