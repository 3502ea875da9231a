/*
 * Callback contract with one handler for each job event type: picture, step, start, stop, pause
 * and resume.
 */
package de.altezo.emp.stonemaster.stackmaster.job.listener;

public interface JobListener {

	void handleJobPictureEvent(JobPictureEvent event);

	void handleJobStepEvent(JobStepEvent event);
	
	void handleJobStartEvent(JobStartEvent event);
	
	void handleJobStopEvent(JobStopEvent event);
	
	void handleJobPauseEvent(JobPauseEvent event);
	
	void handleJobResumeEvent(JobResumeEvent event);

}
