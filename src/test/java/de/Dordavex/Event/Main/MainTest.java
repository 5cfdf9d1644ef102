package de.Dordavex.Event.Main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.regex.*;

import org.bukkit.plugin.java.StandInServer;
import org.junit.*;

public class MainTest {
	private static final String PREFIX = "§8»§6DeinServer.NET§8« ";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("target/Event/config.yml");
	private StandInServer server;

	@Before
	public void enable() throws Exception {
		// The file is deleted so that each run starts with no config and the test sees the one
		// written on enable.
		config.delete();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer();
		server.load(new File("target/classes"));
		server.dispatch("join Ann system.random");
		server.dispatch("join Bob");
	}

	private String output() throws Exception {
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigAndKeepsEdits() throws Exception {
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		assertTrue(text.startsWith("# %PLAYER% ist der Randome Player\n"));
		assertEquals(15, text.split("\n").length);
		assertTrue(output().contains("[CONSOLE] EVENT IS DA"));
		Files.write(config.toPath(), text.replace("KEINE RECHTE", "NO RIGHTS").getBytes("UTF-8"));
		// A second load enables a fresh plugin instance, which must read the edited file rather
		// than overwrite it.
		server.load(new File("target/classes"));
		server.dispatch("Bob /event");
		assertTrue(output().endsWith("[Bob] " + PREFIX + "! <<< §cNO RIGHTS §c>>> !\n"));
	}

	@Test(timeout = 30000)
	public void eventCountsDownThenNamesAnOnlinePlayer() throws Exception {
		server.dispatch("Ann /event");
		// The winner line comes from the stub scheduler's timer thread, so the test polls; the 30
		// s timeout ends a run that never names one.
		while (!output().contains("hat gewonnen")) {
			Thread.sleep(50);
		}
		String text = output();
		int at = -1;
		// Each countdown line from 10 down to 1 must appear after the one before it, so each
		// indexOf result is larger than the last.
		for (int i = 10; i > 0; i--) {
			int next = text.indexOf("[Bob] " + PREFIX + "§7In §e" + i + " Sekunden");
			assertTrue(next > at);
			at = next;
		}
		Matcher picked = Pattern.compile("(Ann|Bob) §7wurde").matcher(text);
		assertTrue(picked.find() && picked.start() > at);
		assertTrue(text.endsWith("[Ann] " + PREFIX + "§7Der Spieler " + picked.group(1) + " hat gewonnen\n"));
		// Equal first and last positions mean the winner is announced only once.
		assertEquals(text.indexOf("hat gewonnen"), text.lastIndexOf("hat gewonnen"));
	}

	@Test
	public void eventWithoutPermissionOnlyTellsTheSender() throws Exception {
		String before = output();
		String noPerm = PREFIX + "! <<< §cKEINE RECHTE §c>>> !\n";
		server.dispatch("Bob /event");
		server.dispatch("CONSOLE /event");
		assertEquals("[Bob] " + noPerm + "[CONSOLE] " + noPerm, output().substring(before.length()));
	}
}
