/*
 * Immutable record of one controller answer: the command word, whether it succeeded, and its
 * numeric value. toString writes these back in the same three-word form the controller sent.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer;

/**
 * One parsed answer line of the controller: "<COMMAND> <OK|ERR> <value>".
 */
public class ComAnswer {

	private final String command;
	private final boolean ok;
	private final long value;

	public ComAnswer(String command, boolean ok, long value) {
		this.command = command;
		this.ok = ok;
		this.value = value;
	}

	public String getCommand() {
		return command;
	}

	public boolean isOk() {
		return ok;
	}

	public long getValue() {
		return value;
	}

	@Override
	public String toString() {
		return command + (ok ? " OK " : " ERR ") + value;
	}

}
