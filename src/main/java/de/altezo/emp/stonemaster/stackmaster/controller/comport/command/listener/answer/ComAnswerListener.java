/*
 * Callback for receiving a ComAnswerEvent.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer;

public interface ComAnswerListener {

	public void handleAnswer(ComAnswerEvent event);

}
