/*
 * Polls the system's serial port list once a second on a daemon timer. It notifies listeners only
 * when the ordered list of port names differs from the previous scan. The first scan compares
 * against an empty list, so listeners hear of the ports at once, unless there are none.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection;

import gnu.io.CommPortIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lists the serial ports every second and tells its listeners whenever the list changes.
 */
public class CommPortIdentifierWatcher extends TimerTask {

	private final List<CommPortIdentifierNotificationListener> listeners = new CopyOnWriteArrayList<CommPortIdentifierNotificationListener>();
	/**
	 * Names from the last scan; this is read and replaced only in run, on the timer thread.
	 */
	private List<String> portNames = new ArrayList<String>();

	public void addCommPortIdentifierNotificationListener(CommPortIdentifierNotificationListener listener) {
		listeners.add(listener);
	}

	/**
	 * A TimerTask can be scheduled only once, so a second call to start throws
	 * IllegalStateException.
	 */
	public void start() {
		new Timer("CommPortIdentifierWatcher", true).schedule(this, 0, 1000);
	}

	@Override
	public void run() {
		List<CommPortIdentifier> commPortIdentifiers = new ArrayList<CommPortIdentifier>();
		List<String> names = new ArrayList<String>();
		// getPortIdentifiers scans the ports anew on every call.
		for (Object identifier : Collections.list(CommPortIdentifier.getPortIdentifiers())) {
			commPortIdentifiers.add((CommPortIdentifier) identifier);
			names.add(((CommPortIdentifier) identifier).getName());
		}
		// Compared by name and in order, so a port that only moves to another position in the list
		// also counts as a change.
		if (!names.equals(portNames)) {
			portNames = names;
			CommPortIdentifierNotificationEvent event = new CommPortIdentifierNotificationEvent(this, commPortIdentifiers);
			for (CommPortIdentifierNotificationListener listener : listeners) {
				listener.handleCommPortIdentifierNotificationEvent(event);
			}
		}
	}

}
