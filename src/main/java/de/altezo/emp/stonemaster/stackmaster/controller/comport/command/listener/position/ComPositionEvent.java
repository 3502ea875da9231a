/*
 * Event carrying a ComAnswer and a millimetre value, both passed unchanged to ComAnswerEvent;
 * ComPositionListener receives it through handlePostion.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position;

import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswer;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswerEvent;

public class ComPositionEvent extends ComAnswerEvent {

	private static final long serialVersionUID = -3625908862400707456L;

	public ComPositionEvent(final Object source, final ComAnswer answer,
			final double valueInMillimeter) {
		super(source, answer, valueInMillimeter);
	}

}
