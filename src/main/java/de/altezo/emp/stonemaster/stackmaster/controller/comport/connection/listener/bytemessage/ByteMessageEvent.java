package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage;

import java.util.EventObject;

/**
 * One message read from the port, as bytes, without its line end.
 */
public class ByteMessageEvent extends EventObject {

	private static final long serialVersionUID = 2622860722913456376L;

	private final byte[] message;

	/**
	 * The array is kept as given; ComConnection hands over a fresh copy for each line.
	 */
	public ByteMessageEvent(Object source, byte[] message) {
		super(source);
		this.message = message;
	}

	public byte[] getMessage() {
		return message;
	}

}
