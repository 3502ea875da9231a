/*
 * Event carrying the port identifiers found by one scan of CommPortIdentifierWatcher. The list is
 * stored as passed in, and StackMaster reads only each identifier's name from it.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection;

import gnu.io.CommPortIdentifier;

import java.util.EventObject;
import java.util.List;

/**
 * Carries the serial ports that are available now.
 */
public class CommPortIdentifierNotificationEvent extends EventObject {

	private static final long serialVersionUID = -1870150307880640318L;

	private final List<CommPortIdentifier> commPortIdentifiers;

	public CommPortIdentifierNotificationEvent(Object source, List<CommPortIdentifier> commPortIdentifiers) {
		super(source);
		this.commPortIdentifiers = commPortIdentifiers;
	}

	public List<CommPortIdentifier> getCommPortIdentifiers() {
		return commPortIdentifiers;
	}

}
