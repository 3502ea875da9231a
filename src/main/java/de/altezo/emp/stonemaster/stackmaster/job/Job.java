/*
 * Moves a rail in equal steps and pulses a camera output at each position on a thread of its own,
 * while other threads may pause, resume or stop it. start() sends the start event and then
 * launches run(), which repeats pictures, a wait, a move and a settling wait. The paused and
 * stopped flags are shared with those callers and are only touched under this object's lock. The
 * run checks them through awaitNextAction() before every pulse and every move, so a pause or stop
 * takes effect at the next check and not during a sleep or move.
 */
package de.altezo.emp.stonemaster.stackmaster.job;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.ComCommunicator;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobListener;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobPauseEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobPictureEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobResumeEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStartEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStepEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStopEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one stack on its own thread: the pictures at the start position, then for each repetition
 * a step and the pictures at the new position.
 */
public class Job implements Runnable {

	private final ComCommunicator communicator;
	private final double stepSize;
	private final int countOfPictures;
	private final int countOfRepetitions;
	private final ComConnectionProperties properties;
	/**
	 * Copy-on-write, so a listener added while the run thread sends events does not disturb that
	 * loop, which works on a snapshot.
	 */
	private final List<JobListener> jobListeners = new CopyOnWriteArrayList<JobListener>();

	private boolean paused;
	private boolean stopped;

	/**
	 * The sign of stepSize gives the direction of the steps.
	 */
	public Job(ComCommunicator communicator, double stepSize, int countOfPictures, int countOfRepetitions,
			ComConnectionProperties properties) {
		this.communicator = communicator;
		this.stepSize = stepSize;
		this.countOfPictures = countOfPictures;
		this.countOfRepetitions = countOfRepetitions;
		this.properties = properties;
	}

	public void addJobListener(JobListener jobListener) {
		jobListeners.add(jobListener);
	}

	public void start() {
		for (JobListener listener : jobListeners) {
			listener.handleJobStartEvent(new JobStartEvent(this));
		}
		new Thread(this, "Job").start();
	}

	@Override
	public void run() {
		takePictures();
		for (int repetition = 0; repetition < countOfRepetitions; repetition++) {
			doSleep(properties.getSleepPictureMovement());
			// A stop ends the run here, including after takePictures() returned early because of
			// one.
			if (!awaitNextAction()) {
				return;
			}
			communicator.move(stepSize);
			for (JobListener listener : jobListeners) {
				listener.handleJobStepEvent(new JobStepEvent(this));
			}
			// Settling wait scaled by the step length: a value of 500 at speed 1000 with a 0.5 mm
			// step gives 500 * 1000 / 1000 * 0.5 = 250 ms.
			doSleep((long) (properties.getSleepOneMmWhileMoveWithThousand() * 1000L / properties.getActualSpeed()
					* Math.abs(stepSize)));
			takePictures();
		}
		// Only a run that was not stopped calls stop() here, so the motor stop and stop event
		// follow the last pictures; with zero repetitions this comes right after the first
		// pictures.
		if (awaitNextAction()) {
			stop();
		}
	}

	private void takePictures() {
		for (int picture = 0; picture < countOfPictures; picture++) {
			if (properties.isEnableMirror()) {
				doSleep(properties.getSleepMovementMirror());
				if (!awaitNextAction()) {
					return;
				}
				releasePulse();
			}
			doSleep(properties.getSleepMirrorPicture());
			if (!awaitNextAction()) {
				return;
			}
			releasePulse();
			for (JobListener listener : jobListeners) {
				listener.handleJobPictureEvent(new JobPictureEvent(this));
			}
		}
	}

	private void releasePulse() {
		communicator.setCameraOutput(true);
		doSleep(properties.getPulseDuration());
		communicator.setCameraOutput(false);
	}

	/**
	 * Holds the run while it is paused; false once it is stopped.
	 */
	private synchronized boolean awaitNextAction() {
		while (paused && !stopped) {
			try {
				wait();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and returns false, so the run ends.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return !stopped;
	}

	public void pause() {
		synchronized (this) {
			paused = true;
		}
		for (JobListener listener : jobListeners) {
			listener.handleJobPauseEvent(new JobPauseEvent(this));
		}
	}

	public void resume() {
		synchronized (this) {
			paused = false;
			notifyAll();
		}
		for (JobListener listener : jobListeners) {
			listener.handleJobResumeEvent(new JobResumeEvent(this));
		}
	}

	/**
	 * Ends the run before its next action and stops the motor; only the first call tells the
	 * listeners.
	 */
	public void stop() {
		synchronized (this) {
			// Testing and setting the flag in one locked block lets racing calls, such as the
			// run's end and a user's click, reach the motor stop only once.
			if (stopped) {
				return;
			}
			stopped = true;
			notifyAll();
		}
		communicator.stop();
		for (JobListener listener : jobListeners) {
			listener.handleJobStopEvent(new JobStopEvent(this));
		}
	}

	private void doSleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Sets again the flag that the exception cleared; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}

}
