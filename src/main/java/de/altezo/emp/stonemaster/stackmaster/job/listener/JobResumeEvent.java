/*
 * Resume notification that carries only its source object, inherited from EventObject.
 */
package de.altezo.emp.stonemaster.stackmaster.job.listener;

import java.util.EventObject;

public class JobResumeEvent extends EventObject {

	private static final long serialVersionUID = 4880976789655612515L;

	public JobResumeEvent(Object source) {
		super(source);
	}

}
