/*
 * Callback for receiving a CommPortIdentifierNotificationEvent.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection;

public interface CommPortIdentifierNotificationListener {

	public void handleCommPortIdentifierNotificationEvent(
			CommPortIdentifierNotificationEvent commPortIdentifierNotificationEvent);

}
