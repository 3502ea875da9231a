/*
 * Translates millimetre positions into the controller's text commands, and the controller's answer
 * lines back into events. Outgoing calls round a distance to whole motor steps using the
 * steps-per-millimetre calibration and send it as one line through the ComConnection; a failed
 * send is logged, not thrown. Incoming lines arrive as byte messages from the same connection and
 * are parsed into ComAnswer objects. Each answer goes to every answer listener, and successful
 * position-bearing answers are also turned back into millimetres for the position listeners. From
 * construction on, a daemon timer asks for the position every 250 ms, so position events keep
 * coming without any caller asking.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswer;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswerEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswerListener;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position.ComPositionEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position.ComPositionListener;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.ComConnection;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage.ByteMessageEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.listener.bytemessage.ByteMessageListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Speaks the controller's line protocol in millimetres. Sent: MOVE <steps> (absolute), STEP
 * <steps> (relative), POS, OUT <n> <0|1>, STOP. Each is answered with "<COMMAND> <OK|ERR> <value>",
 * the value being the position in steps, or the level for OUT.
 */
public class ComCommunicator implements ByteMessageListener {

	private static final Logger LOGGER = Logger.getLogger(ComCommunicator.class);

	/** The output that releases the camera. */
	private static final int CAMERA_OUTPUT = 0;
	/**
	 * Answers to these commands carry a step position; OUT is absent because its value is an
	 * output level.
	 */
	private static final List<String> POSITION_COMMANDS = Arrays.asList("MOVE", "STEP", "POS", "STOP");

	private final ComConnection connection;
	private final ComConnectionProperties properties;
	/**
	 * Copy-on-write lists let listeners be added from one thread while another thread iterates
	 * them during dispatch.
	 */
	private final List<ComAnswerListener> answerListeners = new CopyOnWriteArrayList<ComAnswerListener>();
	private final List<ComPositionListener> positionListeners = new CopyOnWriteArrayList<ComPositionListener>();

	/**
	 * Listens to the connection and asks for the position about four times a second, so that a
	 * rail moved by other means is seen.
	 */
	public ComCommunicator(ComConnection connection, ComConnectionProperties properties) {
		this.connection = connection;
		this.properties = properties;
		// Registered before the timer starts, so the answer to the very first POS already reaches
		// this object.
		connection.addByteMessageListener(this);
		// The timer thread is a daemon, so it does not keep the JVM alive; the task is never
		// cancelled, so each instance polls for as long as the program runs.
		new Timer("PositionRequest", true).schedule(new TimerTask() {
			@Override
			public void run() {
				send("POS");
			}
		}, 0, 250);
	}

	public void addComAnswerListener(ComAnswerListener listener) {
		answerListeners.add(listener);
	}

	public void addComPositionListener(ComPositionListener listener) {
		positionListeners.add(listener);
	}

	/**
	 * Absolute target; for example, 12.3456 mm at 1000 steps/mm is sent as MOVE 12346.
	 */
	public void moveTo(double millimeter) {
		send("MOVE " + toSteps(millimeter));
	}

	/**
	 * Relative move; a negative distance gives negative steps, so -0.5 mm at 1000 steps/mm is sent
	 * as STEP -500.
	 */
	public void move(double millimeter) {
		send("STEP " + toSteps(millimeter));
	}

	public void setCameraOutput(boolean on) {
		send("OUT " + CAMERA_OUTPUT + (on ? " 1" : " 0"));
	}

	public void stop() {
		send("STOP");
	}

	/**
	 * Math.round rounds halves upward: 0.0005 mm at 1000 steps/mm is 0.5 steps and becomes 1,
	 * 0.0004 mm becomes 0, and -0.0005 mm becomes 0.
	 */
	private long toSteps(double millimeter) {
		return Math.round(millimeter * properties.getStepsPerMm());
	}

	/**
	 * Logs and swallows the IOException, so neither the callers nor the polling timer see a failed
	 * write.
	 */
	private void send(String message) {
		try {
			connection.send(message);
		} catch (IOException e) {
			LOGGER.error("Sending \"" + message + "\" failed", e);
		}
	}

	@Override
	public void handleByteMessageEvent(ByteMessageEvent byteMessageEvent) {
		// trim removes a trailing carriage return that ComConnection leaves in the message.
		String line = new String(byteMessageEvent.getMessage(), StandardCharsets.US_ASCII).trim();
		// Splits on single spaces; two spaces in a row produce an empty word, and the length check
		// then rejects the line.
		String[] words = line.split(" ");
		ComAnswer answer;
		try {
			// A wrong word count or a middle word other than OK or ERR is rejected like a bad
			// number: Long.parseLong throws NumberFormatException, a subclass of
			// IllegalArgumentException, so both cases end in the same catch.
			if (words.length != 3 || !(words[1].equals("OK") || words[1].equals("ERR"))) {
				throw new IllegalArgumentException();
			}
			answer = new ComAnswer(words[0], words[1].equals("OK"), Long.parseLong(words[2]));
		} catch (IllegalArgumentException e) {
			LOGGER.warn("Skipped malformed answer \"" + line + "\"");
			return;
		}

		// The answer event carries the raw step value, not millimetres.
		ComAnswerEvent answerEvent = new ComAnswerEvent(this, answer, answer.getValue());
		for (ComAnswerListener listener : answerListeners) {
			listener.handleAnswer(answerEvent);
		}
		if (answer.isOk() && POSITION_COMMANDS.contains(answer.getCommand())) {
			// For example, POS OK 2500 at 1000 steps/mm gives a position of 2.5 mm; ERR answers
			// and OUT answers produce no position event.
			ComPositionEvent positionEvent = new ComPositionEvent(this, answer, answer.getValue() / properties.getStepsPerMm());
			for (ComPositionListener listener : positionListeners) {
				listener.handlePostion(positionEvent);
			}
		}
	}

}
