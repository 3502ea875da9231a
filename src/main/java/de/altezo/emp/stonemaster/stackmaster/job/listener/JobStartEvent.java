/*
 * Start notification that carries only its source object, inherited from EventObject.
 */
package de.altezo.emp.stonemaster.stackmaster.job.listener;

import java.util.EventObject;

public class JobStartEvent extends EventObject {

	private static final long serialVersionUID = 4880976789655612515L;

	public JobStartEvent(Object source) {
		super(source);
	}

}
