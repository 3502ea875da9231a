/*
 * Callback for receiving a ByteMessageEvent.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage;

public interface ByteMessageListener {

	public void handleByteMessageEvent(ByteMessageEvent byteMessageEvent);

}
