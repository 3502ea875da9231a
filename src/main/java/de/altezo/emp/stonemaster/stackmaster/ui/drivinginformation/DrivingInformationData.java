/*
 * Mutable holder for job progress figures: pictures done and planned, distance driven and planned,
 * and a wait time. Setters store values as given, with no range check or unit conversion. All
 * fields start at zero. DrivingInformationPanel keeps one instance as the source of truth behind
 * its labels.
 */
package de.altezo.emp.stonemaster.stackmaster.ui.drivinginformation;

public class DrivingInformationData {

	private int countOfDonePictures, countOfPicsWhichHasToBeDone;

	private double drivenDistance, distanceWhichHasToBeDriven;

	/**
	 * The panel formats this value as milliseconds, shown as a UTC time of day.
	 */
	private long timeWhichHasToBeWait;

	public int getCountOfDonePictures() {
		return countOfDonePictures;
	}

	public double getDrivenDistance() {
		return drivenDistance;
	}

	public int getCountOfPicsWhichHasToBeDone() {
		return countOfPicsWhichHasToBeDone;
	}

	public long getTimeWhichHasToBeWait() {
		return timeWhichHasToBeWait;
	}

	public double getDistanceWhichHasToBeDriven() {
		return distanceWhichHasToBeDriven;
	}

	public void setCountOfDonePictures(int countOfDonePictures) {
		this.countOfDonePictures = countOfDonePictures;
	}

	public void setDrivenDistance(double drivenPath) {
		this.drivenDistance = drivenPath;
	}

	public void setCountOfPicsWhichHasToBeDone(int countOfPicsWhichHasToBeDone) {
		this.countOfPicsWhichHasToBeDone = countOfPicsWhichHasToBeDone;
	}

	public void setTimeWhichHasToBeWait(long timeWhichHasToBeWait) {
		this.timeWhichHasToBeWait = timeWhichHasToBeWait;
	}

	public void setDistanceWhichHasToBeDriven(double distanceWhichHasToBeDriven) {
		this.distanceWhichHasToBeDriven = distanceWhichHasToBeDriven;
	}
}
