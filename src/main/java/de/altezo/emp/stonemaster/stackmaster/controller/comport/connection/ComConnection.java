/*
 * Owns one opened serial port and splits its incoming byte stream into newline-terminated
 * messages. The constructor opens and configures the port and registers this object for
 * data-available events. serialEvent then drains the available bytes into a line buffer and, at
 * each newline, hands the collected bytes to every listener as one ByteMessageEvent. Outgoing text
 * is written as US-ASCII with a trailing newline and flushed at once.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.connection;

import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage.ByteMessageEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage.ByteMessageListener;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The open serial port to the controller (9600 baud, 8N1). Each line read from it, without its
 * line end, goes to the ByteMessageListeners as one message.
 */
public class ComConnection implements SerialPortEventListener {

	private static final Logger LOGGER = Logger.getLogger(ComConnection.class);

	private final SerialPort serialPort;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	/**
	 * Holds the bytes of a line that is not yet finished; a partial line stays here between serial
	 * events until its newline arrives.
	 */
	private final ByteArrayOutputStream receivedLine = new ByteArrayOutputStream();
	private final List<ByteMessageListener> byteMessageListeners = new CopyOnWriteArrayList<ByteMessageListener>();

	/**
	 * Opens the port; any failure, such as an unknown or busy port, is thrown.
	 */
	public ComConnection(String portName) throws Exception {
		// Waits up to 2000 ms for the port if another owner holds it, then fails.
		serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open("StackMaster", 2000);
		try {
			serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
			serialPort.addEventListener(this);
			serialPort.notifyOnDataAvailable(true);
		} catch (Exception e) {
			// Closes the port again when configuring it fails, so a failed constructor does not
			// leave the port held.
			serialPort.close();
			throw e;
		}
		LOGGER.info("Port " + portName + " is open");
	}

	public void addByteMessageListener(ByteMessageListener listener) {
		byteMessageListeners.add(listener);
	}

	/**
	 * synchronized because the polling timer and UI-driven commands can send at the same moment;
	 * without it, the bytes of two lines could interleave.
	 */
	public synchronized void send(String message) throws IOException {
		outputStream.write((message + "\n").getBytes(StandardCharsets.US_ASCII));
		outputStream.flush();
	}

	@Override
	public void serialEvent(SerialPortEvent event) {
		if (event.getEventType() != SerialPortEvent.DATA_AVAILABLE) {
			return;
		}
		try {
			while (inputStream.available() > 0) {
				int read = inputStream.read();
				// A carriage return before the newline stays in the message; ComCommunicator trims
				// it.
				if (read == '\n') {
					// toByteArray returns a copy, so resetting the buffer for the next line does
					// not change the bytes the listeners receive.
					ByteMessageEvent byteMessageEvent = new ByteMessageEvent(this, receivedLine.toByteArray());
					receivedLine.reset();
					for (ByteMessageListener listener : byteMessageListeners) {
						listener.handleByteMessageEvent(byteMessageEvent);
					}
				} else if (read >= 0) {
					receivedLine.write(read);
				}
			}
		} catch (IOException e) {
			LOGGER.error("Reading the port failed", e);
		}
	}

}
