package de.altezo.emp.stonemaster.stackmaster.common.connection.properties;

/**
 * The rail's settings. Times are in milliseconds, distances in millimetres.
 */
public class ComConnectionProperties {

	/** Default step of the auto mode, inside 0.0001 to 250.1. */
	private double stepSize = 0.5;

	/**
	 * Pauses in milliseconds, each named after the two actions it separates; nothing here checks
	 * their range.
	 */
	private int sleepPictureMovement = 200;
	private int sleepMovementMirror = 200;
	private int sleepMirrorPicture = 100;
	private long pulseDuration = 100;

	/** Time to travel 1 mm at speed 1000. */
	private long sleepOneMmWhileMoveWithThousand = 100;
	/**
	 * The default of 1000 is the speed at which sleepOneMmWhileMoveWithThousand is given.
	 */
	private int actualSpeed = 1000;
	private boolean enableMirror = false;

	/** Calibration: motor steps per millimetre of rail travel. */
	private double stepsPerMm = 1000;

	public double getStepSize() {
		return stepSize;
	}

	public int getSleepPictureMovement() {
		return sleepPictureMovement;
	}

	public int getSleepMovementMirror() {
		return sleepMovementMirror;
	}

	public int getSleepMirrorPicture() {
		return sleepMirrorPicture;
	}

	public long getPulseDuration() {
		return pulseDuration;
	}

	public long getSleepOneMmWhileMoveWithThousand() {
		return sleepOneMmWhileMoveWithThousand;
	}

	public int getActualSpeed() {
		return actualSpeed;
	}

	public boolean isEnableMirror() {
		return enableMirror;
	}

	public double getStepsPerMm() {
		return stepsPerMm;
	}

}
