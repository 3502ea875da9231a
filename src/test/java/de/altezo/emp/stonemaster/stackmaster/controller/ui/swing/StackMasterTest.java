/*
 * Opens the window, connects it to a RailStandIn and works it by clicking its private buttons
 * through reflection, then reads the panels' counters and the lines the rail script prints. Each
 * test that connects starts its own script and window. Rail positions are typed in steps, 1000 per
 * millimetre, and read back from the panel in millimetres.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.ui.swing;

import static de.altezo.emp.stonemaster.stackmaster.controller.ui.swing.RailStandIn.await;
import static de.altezo.emp.stonemaster.stackmaster.controller.ui.swing.RailStandIn.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.altezo.emp.stonemaster.stackmaster.common.language.service.LanguageService;
import de.altezo.emp.stonemaster.stackmaster.ui.drivinginformation.DrivingInformationPanel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.Test;

/**
 * Drives the window as a user does, against the rail controller's stand-in.
 */
public class StackMasterTest {

	private RailStandIn rail;
	private StackMaster stackMaster;
	private AutoModePanel panel;
	private DrivingInformationPanel info;

	private static StackMaster open() {
		return new StackMaster(new LanguageService(new File("languages")));
	}

	/**
	 * The RailStandIn is created first so that its port is named before the window lists ports;
	 * connecting waits until the port box has selected that path.
	 */
	private void connect() throws Exception {
		rail = new RailStandIn();
		stackMaster = open();
		panel = field(stackMaster, "autoModePanel");
		info = panel.drivingInformationPanel;
		JComboBox<String> portBox = field(stackMaster, "portBox");
		await(() -> rail.port.equals(portBox.getSelectedItem()));
		click(stackMaster, "connectButton");
	}

	private static void click(Object owner, String button) throws Exception {
		RailStandIn.<AbstractButton>field(owner, button).doClick();
	}

	private String text(String button) throws Exception {
		return RailStandIn.<AbstractButton>field(panel, button).getText();
	}

	private void moveRailTo(int steps) throws Exception {
		// Jogs by the difference from the current position: at 2.0 mm, moveRailTo(5000) types jog
		// 3000 and then waits for the panel to show 5.0.
		rail.type("jog " + (steps - Math.round(panel.getPosition() * 1000)));
		await(() -> panel.getPosition() == steps / 1000.0);
	}

	/** Jogs the rail to each point and sets it there. */
	private void setPoints(int startSteps, int endSteps) throws Exception {
		moveRailTo(startSteps);
		click(panel, "saveStartPointButton");
		moveRailTo(endSteps);
		click(panel, "saveEndPointButton");
	}

	private List<String> printed(String prefix) {
		return rail.printed.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
	}

	@Test
	public void theStandInsPortIsListedAndConnectingUnlocksTheAutoModePanel() throws Exception {
		// With a port that does not exist, connect first reports that no port is chosen, and then,
		// with the path forced into the box, that it cannot be opened; the auto mode controls stay
		// locked.
		System.setProperty("gnu.io.rxtx.SerialPorts", "/nonexistent/ttyNone");
		StackMaster unconnected = open();
		JLabel stateLine = field(unconnected, "stateLine");
		click(unconnected, "connectButton");
		assertEquals("Kein Port gewählt", stateLine.getText());
		RailStandIn.<JComboBox<String>>field(unconnected, "portBox")
				.setModel(new DefaultComboBoxModel<String>(new String[] { "/nonexistent/ttyNone" }));
		click(unconnected, "connectButton");
		assertTrue(stateLine.getText().startsWith("Port /nonexistent/ttyNone lässt sich nicht öffnen"));
		assertFalse(RailStandIn.<AbstractButton>field(field(unconnected, "autoModePanel"), "saveStartPointButton").isEnabled());

		connect();
		assertEquals("Verbunden mit " + rail.port, RailStandIn.<JLabel>field(stackMaster, "stateLine").getText());
		assertTrue(RailStandIn.<AbstractButton>field(panel, "saveStartPointButton").isEnabled());
		assertFalse(RailStandIn.<AbstractButton>field(panel, "stopButton").isEnabled());
	}

	/**
	 * Recurses into every nested container, so labels and buttons at any depth are collected.
	 */
	private static void collectTexts(Container container, Set<String> texts) {
		for (Component component : container.getComponents()) {
			if (component instanceof JLabel) {
				texts.add(((JLabel) component).getText());
			} else if (component instanceof AbstractButton) {
				texts.add(((AbstractButton) component).getText());
			}
			if (component instanceof Container) {
				collectTexts((Container) component, texts);
			}
		}
	}

	private void chooseLanguage(String languageId) throws Exception {
		JMenu languageMenu = field(stackMaster, "languageMenu");
		for (int i = 0; i < languageMenu.getItemCount(); i++) {
			// Menu items are labelled with the language id; an unknown id clicks nothing.
			if (languageMenu.getItem(i).getText().equals(languageId)) {
				languageMenu.getItem(i).doClick();
			}
		}
	}

	@Test
	public void englishReachesEveryTextAndAPauseThenShowsTheEnglishContinue() throws Exception {
		connect();
		chooseLanguage("en");
		Set<String> texts = new TreeSet<String>();
		collectTexts(stackMaster, texts);
		texts.add(RailStandIn.<JMenu>field(stackMaster, "languageMenu").getText());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Language", "Connect", "Start point", "End point", "Set",
				"Go to", "Step size [mm]", "Pictures per position", "Start", "Stop", "Reset", "Distance [mm] :",
				"Pictures :", "Duration :")));
		// No German label may remain after the switch; the TreeSet keeps the failure message
		// sorted.
		assertTrue(texts.toString(), Collections.disjoint(texts, Arrays.asList("Sprache", "Verbinden", "Startpunkt",
				"Endpunkt", "setzen", "anfahren", "Schrittweite [mm]", "Bilder je Position", "Stopp", "Zurücksetzen",
				"Weg [mm] :", "Bilder :", "Dauer :")));

		setPoints(0, 2000);
		click(panel, "startButton");
		// The second click pauses the running stack, and the paused label must follow the next
		// language switch as well.
		click(panel, "startButton");
		assertEquals("Continue", text("startButton"));
		chooseLanguage("de");
		assertEquals("Fortsetzen", text("startButton"));
		assertEquals("Zurücksetzen", text("resetButton"));
		// Stopping ends the job thread before the test returns.
		click(panel, "stopButton");
	}

	@Test
	public void aStackRunsFromTheStartPointTowardTheEndPoint() throws Exception {
		connect();
		setPoints(2000, 5000);
		// 3.0 mm at 0.5 mm per step is 6 steps; adding the start position gives 7 positions with
		// one picture each.
		assertEquals(7, info.getCountOfPicsWhichHasToBeDone());
		assertEquals(3.0, info.getDistanceWhichHasToBeDriven(), 1e-9);
		// 200 ms of pictures at the start, then 6 times 250 ms of step and 200 ms of pictures,
		// read the same in the Berlin time zone that the tests run in.
		assertEquals("00:00:02", info.getFormattedTimeWhichHasToBeWait());

		click(panel, "startButton");
		await(() -> !panel.running);
		// The start point is reached through 1500, 500 steps below it; the steps themselves print
		// no MOVE line.
		assertEquals(Arrays.asList("MOVE 1500", "MOVE 2000"), printed("MOVE"));
		assertEquals(7, rail.count("OUT 0 1"));
		assertEquals(7, info.getCountOfDonePictures());
		assertEquals(3.0, info.getDrivenDistance(), 1e-9);
		await(() -> panel.getPosition() == 5.0);
	}

	@Test
	public void aStackWithTheStartPointAboveTheEndPointRunsTowardTheEndPoint() throws Exception {
		connect();
		setPoints(5000, 2000);
		click(panel, "startButton");
		await(() -> !panel.running);
		// Mirrored: the start at 5000 is reached from 5500 above it, and each of the six steps is
		// -500, toward the lower end point.
		assertEquals(Arrays.asList("MOVE 5500", "MOVE 5000"), printed("MOVE"));
		assertEquals(6, rail.count("STEP -500"));
		await(() -> panel.getPosition() == 2.0);
	}

	@Test
	public void pauseHoldsTheRunContinueResumesItStopEndsItAndResetZeroesTheCounters() throws Exception {
		connect();
		panel.enableAllComponents();
		// With no stack running, this stop must send nothing to the rail: the STOP count below is
		// 1.
		click(panel, "stopButton");
		setPoints(0, 3000);
		click(panel, "startButton");
		await(() -> rail.count("OUT 0 1") == 1);
		click(panel, "startButton");
		// The first 600 ms let a pulse already under way finish; the next 600 ms must add none.
		Thread.sleep(600);
		long pulses = rail.count("OUT 0 1");
		Thread.sleep(600);
		assertEquals(pulses, rail.count("OUT 0 1"));

		click(panel, "startButton");
		assertEquals("Pause", text("startButton"));
		await(() -> rail.count("OUT 0 1") > pulses);
		click(panel, "stopButton");
		assertFalse(panel.running);
		assertEquals("Start", text("startButton"));
		await(() -> rail.count("STOP") == 1);
		Thread.sleep(600);
		// Fewer than the 7 pictures of a full run from 0 to 3000, and a single STOP, show that the
		// run ended early and only once.
		assertTrue(rail.count("OUT 0 1") < 7);
		assertEquals(1, rail.count("STOP"));

		click(panel, "resetButton");
		assertEquals(0, info.getCountOfDonePictures());
		assertEquals(0.0, info.getDrivenDistance(), 0);
	}

	@Test
	public void goToStartAndGoToEndDriveThroughTheOvershoot() throws Exception {
		connect();
		setPoints(2000, 5000);
		click(panel, "moveToStartButton");
		await(() -> panel.getPosition() == 2.0);
		click(panel, "moveToEndButton");
		await(() -> panel.getPosition() == 5.0);
		// Go to start overshoots to 1500 before 2000, and go to end overshoots to 5500 before
		// 5000.
		assertEquals(Arrays.asList("MOVE 1500", "MOVE 2000", "MOVE 5500", "MOVE 5000"), printed("MOVE"));
	}

	@Test
	public void aFailedAnswerReachesTheStateLineAfterAGarbledLine() throws Exception {
		connect();
		// A line the program cannot read must not stall it: the error answer after it still
		// reaches the state line, and a later jog still moves the panel.
		rail.type("garbled line");
		rail.type("MOVE ERR 0");
		JLabel stateLine = field(stackMaster, "stateLine");
		await(() -> stateLine.getText().endsWith("MOVE ERR 0"));
		moveRailTo(700);
	}

}
