/*
 * Callback for receiving a ComPositionEvent.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position;

public interface ComPositionListener {

	public void handlePostion(final ComPositionEvent event);

}
