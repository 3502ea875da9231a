/*
 * Step notification that carries only its source object, inherited from EventObject.
 */
package de.altezo.emp.stonemaster.stackmaster.job.listener;

import java.util.EventObject;

public class JobStepEvent extends EventObject {

	private static final long serialVersionUID = -8561734213244575888L;
	
	public JobStepEvent(Object source) {
		super(source);
	}

}
