/*
 * Event that wraps a ComAnswer together with a double value. ComCommunicator fills that value with
 * the answer's raw step count, so it equals answer.getValue() widened to double.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer;

import java.util.EventObject;

/**
 * Carries one answer of the controller and its value.
 */
public class ComAnswerEvent extends EventObject {

	private static final long serialVersionUID = 6409713929467434093L;

	private final ComAnswer answer;
	private final double value;

	public ComAnswerEvent(final Object source, final ComAnswer answer, final double value) {
		super(source);
		this.answer = answer;
		this.value = value;
	}

	public ComAnswer getAnswer() {
		return answer;
	}

	public double getValue() {
		return value;
	}

}
