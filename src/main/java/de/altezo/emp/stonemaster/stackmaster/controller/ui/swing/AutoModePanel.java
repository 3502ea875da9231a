/*
 * Swing panel for automatic stacking runs: the user saves a start and an end position from the
 * current position, picks a step size and a number of pictures per position, and starts a Job that
 * steps between the two points. Saved points and spinner values feed the inherited stepSize,
 * countOfPicsPerRepetition and countOfRepetitions fields, from which the information panel shows
 * total pictures, distance and estimated wait time. The start button cycles between starting,
 * pausing and resuming through the inherited pause and running flags. Job events then update the
 * counters and restore the controls when the job stops.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.ui.swing;

import com.google.common.base.Optional;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;
import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguageProperties;
import de.altezo.emp.stonemaster.stackmaster.job.Job;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobPauseEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobPictureEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobResumeEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStartEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStepEvent;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobStopEvent;
import de.altezo.emp.stonemaster.stackmaster.ui.drivinginformation.DrivingInformationPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSpinner.NumberEditor;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.Logger;

public class AutoModePanel extends ControlPanel {
	
	private static final long serialVersionUID = 9189273325536083691L;
	private static final Logger LOGGER = Logger.getLogger(AutoModePanel.class);
	
	private JButton stopButton;
	private JButton resetButton;
	private JButton startButton;

	private JToggleButton saveStartPointButton;
	private JToggleButton saveEndPointButton;
	private JButton moveToStartButton;
	private JButton moveToEndButton;
	private JSpinner stepSpinner;
	private JSpinner countOfPicsSpinner;
	
	private JLabel labelOfStartpoint;
	private JLabel labelOfEndPoint;
	private JLabel stepSizeLabel;
	private JLabel picCountLabel;
	
	/**
	 * Saved positions; each is meaningful only while its matching exists flag is true, because the
	 * toggle handlers overwrite it with the current position even when a point is being cleared.
	 */
	private double startPos;
	private double endPos;
	
	private boolean endPosExists;
	private boolean startPosExists;
	
	/**
	 * Created on each fresh start; stays null until the first start, which the stop handler guards
	 * against.
	 */
	private Job job;
	
	public AutoModePanel(final ComConnectionProperties properties, final JLabel stateLine,
			final LanguageProperties languageProperties){
		super(properties, stateLine, languageProperties);
		
		setLayout(new MigLayout("", "[fill,grow]", "[]10[]"));
		
		JPanel autoModeControlPanel = createControlPanel();
		add(autoModeControlPanel, "cell 0 0");

		this.drivingInformationPanel = new DrivingInformationPanel(languageProperties);
		add(drivingInformationPanel, "cell 0 2");

		// Listeners are attached before reset(), so spinner changes made from then on are copied
		// into the shared fields.
		assignListeners();
		reset();
		disableAllComponents();
	}
	
	private JPanel createControlPanel() {
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new MigLayout("", "[fill]10[fill,grow]", "[][][][]"));
		
		labelOfStartpoint = new JLabel(languageProperties.getAutoModePanel_Startpoint());
		labelOfStartpoint.setHorizontalAlignment(SwingConstants.RIGHT);
		labelOfStartpoint.setFont(ACTUAL_FONT);
		controlPanel.add(labelOfStartpoint, "cell 0 0");
				
		JPanel startpointButtonPanel = new JPanel();
		startpointButtonPanel.setLayout(new MigLayout("alignx left", "0[fill,grow]10[fill,grow]0", "0[]0"));
		saveStartPointButton = new JToggleButton(languageProperties.getAutoModePanel_Set());
		startpointButtonPanel.add(saveStartPointButton, "cell 0 0");
		moveToStartButton = new JButton(languageProperties.getAutoModePanel_GoTo());
		startpointButtonPanel.add(moveToStartButton, "cell 1 0");
		controlPanel.add(startpointButtonPanel, "cell 1 0");
		
		labelOfEndPoint = new JLabel(languageProperties.getAutoModePanel_Endpoint());
		labelOfEndPoint.setHorizontalAlignment(SwingConstants.RIGHT);
		labelOfEndPoint.setFont(ACTUAL_FONT);
		controlPanel.add(labelOfEndPoint, "cell 0 1");
		
		JPanel endpointButtonPanel = new JPanel();
		endpointButtonPanel.setLayout(new MigLayout("alignx left", "0[fill,grow]10[fill,grow]0", "0[]0"));
		saveEndPointButton = new JToggleButton(languageProperties.getAutoModePanel_Set());
		endpointButtonPanel.add(saveEndPointButton, "cell 0 0");
		moveToEndButton = new JButton(languageProperties.getAutoModePanel_GoTo());
		endpointButtonPanel.add(moveToEndButton, "cell 1 0");
		controlPanel.add(endpointButtonPanel, "cell 1 1");
		
		stepSizeLabel =  new JLabel(languageProperties.getAutoModePanel_StepSize());
		stepSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		stepSizeLabel.setFont(ACTUAL_FONT);
		controlPanel.add(stepSizeLabel, "cell 0 2");
		
		// SpinnerNumberModel rejects an initial value outside its range with
		// IllegalArgumentException, so the configured step size must lie between 0.0001 and 250.1.
		stepSpinner = new JSpinner();
		stepSpinner.setModel(new SpinnerNumberModel(this.properties
				.getStepSize(), 0.0001, 250.1, 0.0001));
		((NumberEditor) stepSpinner.getEditor()).getFormat()
				.setMaximumFractionDigits(4);
		stepSpinner.setFont(ACTUAL_FONT);
		controlPanel.add(stepSpinner, "cell 1 2");
		
		picCountLabel = new JLabel(languageProperties.getAutoModePanel_CountOfPics());
		picCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		picCountLabel.setFont(ACTUAL_FONT);
		controlPanel.add(picCountLabel, "cell 0 3");
		
		countOfPicsSpinner = new JSpinner();
		countOfPicsSpinner.setFont(ACTUAL_FONT);
		countOfPicsSpinner.setModel(new SpinnerNumberModel(1, 1, 1000, 1));
		controlPanel.add(countOfPicsSpinner, "cell 1 3");
		
		JPanel controlButtonPanel = new JPanel();
		controlButtonPanel.setLayout(new MigLayout("alignx center", "0[fill,grow]10[fill,grow]10[fill,grow]0", "[]"));
		stopButton = new JButton(languageProperties.getControls_Stop());
		stopButton.setFont(ACTUAL_FONT);
		// The MigLayout cell, not the order of add calls, sets the visual order: start in column
		// 0, stop in column 1, reset in column 2.
		controlButtonPanel.add(stopButton, "cell 1 3");
		startButton = new JButton(languageProperties.getControls_Start());
		startButton.setFont(ACTUAL_FONT);
		controlButtonPanel.add(startButton, "cell 0 3");
		resetButton = new JButton(languageProperties.getControls_Reset()); 
		resetButton.setFont(ACTUAL_FONT);
		controlButtonPanel.add(resetButton, "cell 2 3");
		controlPanel.add(controlButtonPanel, "cell 1 4");
		return controlPanel;
	}
	
	private void assignListeners(){
		// Spinner edits are copied into the inherited fields and trigger refresh(), which keeps
		// the information panel in step with the inputs.
		stepSpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				final Double value = (Double) stepSpinner.getValue();
				if(value != null){
					stepSize = value;
					refresh();
				}
			}
		});
		
		countOfPicsSpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				final Integer value = (Integer) countOfPicsSpinner.getValue();
				if(value != null){
					countOfPicsPerRepetition = value;
					refresh();
				}
			}
		});
		
		// Three-state button: while paused it resumes the job; while not running it builds and
		// starts a new job; otherwise it pauses. The running flag becomes true only when
		// handleJobStartEvent arrives, not when the job is started here.
		startButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (pause) {
					pause = false;
					startButton.setText(languageProperties.getControls_Pause());
					job.resume();
				} else if (!running) {
					// Shadows the inherited stepSize field; the job uses this spinner value
					// directly.
					double stepSize;
					try {
						stepSize = (Double) stepSpinner.getValue();
						LOGGER.info("click on execute step with size: " + stepSize);
						if (validateStepSize(stepSize)) {
							stepSpinner.setBackground(Color.white);
							if (communicator != null) {
								int countOfPictures = ((Integer) countOfPicsSpinner
										.getValue()).intValue();

								// Without both points saved, the click does nothing and gives no
								// feedback; the save handlers normally keep the start button
								// disabled in that case.
								if(startPosExists && endPosExists){
									// The step carries the direction from the start point toward the end point.
									job = createJob( communicator, Math.copySign(stepSize, endPos - startPos), countOfPictures, countOfRepetitions, properties);
									// The carriage is moved to the start point, which blocks
									// through its sleeps, before the job starts, so the job begins
									// from the saved start.
									moveToStartpoint();
									stopButton.setEnabled(true);
									startButton.setText(languageProperties.getControls_Pause());
									job.start();
								}
								
							}
						} else {

							stepSpinner.setBackground(Color.red);
						}
					} catch (NumberFormatException numEx) {
						stepSpinner.setBackground(Color.red);
						stateLine.setText("Falsche Eingabe");
					}

				} else {
					pause = true;
					startButton.setText(startbutton_continue_text);
					job.pause();
				}
			}

		});

		stopButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// setAllComponentsEnabled also enables the stop button before any job was created.
				if (job != null) {
					job.stop();
				}
				// State is reset immediately instead of waiting for handleJobStopEvent;
				// enableStarterComponents leaves the stop button disabled until the next start.
				running = false;
				startButton.setText(languageProperties.getControls_Start());
				pause = false;
				enableStarterComponents();
			}
		});

		resetButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				resetInformationPanel();
			}
		});

		saveStartPointButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The current position is read on every click, including deselection;
				// startPosExists is what marks whether startPos counts.
				startPos = getPosition();
				if(saveStartPointButton.isSelected()){
					saveStartPointButton.setText(languageProperties.getAutoModePanel_IsSet());
					moveToStartButton.setEnabled(true);
					startPosExists = true;
				}else{
					saveStartPointButton.setText(languageProperties.getAutoModePanel_Set());
					moveToStartButton.setEnabled(false);
					startPosExists = false;
				}
				
				// Start and reset are enabled only while both points are saved, because a distance
				// exists only then.
				final Optional<Double> distance = getDistanceBetweenStartAndEndPoint();
				if(distance.isPresent()){
					startButton.setEnabled(true);
					resetButton.setEnabled(true);
				}else{
					startButton.setEnabled(false);
					resetButton.setEnabled(false);
				}
				AutoModePanel.this.refresh();
			}
		});
		
		saveEndPointButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// As with the start point, endPos is overwritten even when deselecting, and
				// endPosExists decides whether it is used.
				endPos = getPosition();
				if(saveEndPointButton.isSelected()){
					saveEndPointButton.setText(languageProperties.getAutoModePanel_IsSet());
					moveToEndButton.setEnabled(true);
					endPosExists = true;
				}else{
					saveEndPointButton.setText(languageProperties.getAutoModePanel_Set());
					moveToEndButton.setEnabled(false);
					endPosExists = false;
				}
				
				final Optional<Double> distance = getDistanceBetweenStartAndEndPoint();
				if(distance.isPresent()){
					startButton.setEnabled(true);
					resetButton.setEnabled(true);
				}else{
					startButton.setEnabled(false);
					resetButton.setEnabled(false);
				}
				AutoModePanel.this.refresh();
			}
		});
		
		moveToStartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				moveToStartpoint();
			}
		});
		
		moveToEndButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				moveToEndpoint();
			}
		});

	}

	/**
	 * Recomputes the repetition count from the saved points and the current stepSize;
	 * calculateTimeWhichHasToBeWait reads the field this sets.
	 */
	@Override
	public void refreshValues() {
		countOfRepetitions = getCountOfRepetitions();
	}
	
	@Override
	public void setInputDefaults() {
		resetPositions();
		stepSize = this.properties.getStepSize();
		stepSpinner.setValue(stepSize);
		countOfPicsPerRepetition = 1;
		countOfPicsSpinner.setValue(countOfPicsPerRepetition);
	}

	private void resetPositions(){
		resetStartPosition();
		resetEndPosition();
	}
	
	/**
	 * Clears only the start point and its toggle; the start and reset buttons keep their current
	 * enabled state.
	 */
	public void resetStartPosition(){
		startPos = 0;
		startPosExists = false;
		saveStartPointButton.setSelected(false);
		saveStartPointButton.setText(languageProperties.getAutoModePanel_Set());
		moveToStartButton.setEnabled(false);
	}
	
	public void resetEndPosition(){
		endPos = 0;
		endPosExists = false;
		saveEndPointButton.setSelected(false);
		saveEndPointButton.setText(languageProperties.getAutoModePanel_Set());
		moveToEndButton.setEnabled(false);
	}
	
	@Override
	public void refreshInformationPanel() {
		refreshCountOfPicsWhichHasToBeDone();
		refreshDistanceWhichHasToBeDriven();
		refreshTimeWhichHasToBeWait();
	}
	
	/**
	 * Pictures are taken once at the start position and once after each step, for example 2 per
	 * position and 4 repetitions gives 2 + 2*4 = 10.
	 */
	public void refreshCountOfPicsWhichHasToBeDone() {
		int countOfRepetitions = getCountOfRepetitions();
		int countOfPics = countOfPicsPerRepetition + (countOfPicsPerRepetition * countOfRepetitions);
		
		drivingInformationPanel
				.setCountOfPicsWhichHasToBeDone(countOfPics);
	}
	
	@Override
	public void resetInformationPanel() {
		drivingInformationPanel.resetCountOfDonePictures();
		drivingInformationPanel.resetDrivenDistance();
	}
	
	public void refreshTimeWhichHasToBeWait() {
		final long timeWhichHasToBeWait = this
				.calculateTimeWhichHasToBeWait();
		drivingInformationPanel.setTimeWhichHasToBeWait(timeWhichHasToBeWait);
	}

	/**
	 * Estimates run time as one picture batch at the start plus, for each repetition, one step and
	 * one batch. The step time is the configured start sleep plus the per-millimetre move time
	 * scaled by 1000 over the actual speed and by the spinner's step. For example, with a batch of
	 * 300 and a step of 100 over 4 repetitions, the total is 300 + 4*(100+300) = 1900.
	 */
	public long calculateTimeWhichHasToBeWait() {

		final long startSleepOfSingleStep;
		long singlePictureSleep;
		final long sleepWhileSingleStep;
		final long singleStepSleep;
		final long picsPerPositionSleep;
			
		// start sleep
		startSleepOfSingleStep = this.properties.getSleepPictureMovement();
				
		// step sleep
		sleepWhileSingleStep = (long) ((this.properties
				.getSleepOneMmWhileMoveWithThousand() * 1000L) / this.properties
				.getActualSpeed() * (Double) stepSpinner.getValue());
		singleStepSleep = startSleepOfSingleStep + sleepWhileSingleStep;

		singlePictureSleep = 0;
		// With the mirror enabled, each picture also waits for the mirror movement and one extra
		// pulse.
		if (this.properties.isEnableMirror()) {
			singlePictureSleep += this.properties.getSleepMovementMirror()
					+ this.properties.getPulseDuration();
		}
	
		singlePictureSleep += this.properties
				.getSleepMirrorPicture() + this.properties.getPulseDuration();
		
		picsPerPositionSleep = singlePictureSleep * countOfPicsPerRepetition ;

		// countOfRepetitions is the field last set by refreshValues, not a fresh calculation.
		long timeWhichHasToBeWait = picsPerPositionSleep + (countOfRepetitions * (singleStepSleep + picsPerPositionSleep));
		return timeWhichHasToBeWait;
	}
	
	/**
	 * Adds the unsigned stepSize on each step event, so the driven distance grows the same way
	 * whether the job moves up or down.
	 */
	public void refreshDrivenDistance() {
		final double drivenDistance = drivingInformationPanel.getDrivenDistance();
		final double newDrivenDistance = drivenDistance + stepSize;
		
		drivingInformationPanel.setDrivenDistance(newDrivenDistance);
	}

	public void refreshDistanceWhichHasToBeDriven() {
		final double distanceSum = calculateDistanceWhichHasToBeDriven();
		
		drivingInformationPanel
				.setDistanceWhichHasToBeDriven(distanceSum);
	}

	/**
	 * Yields 0 when either point is unset.
	 */
	public double calculateDistanceWhichHasToBeDriven() {
		double distanceSum = 0;
		final Optional<Double> distance = getDistanceBetweenStartAndEndPoint();
		if(distance.isPresent()){
			distanceSum = distance.get();
		}
		
		return distanceSum ;
	}

	public double getStepSize() {
		return stepSize;
	}

	/**
	 * With both points saved, it first moves to the start position offset by an amount derived
	 * from the signed start-to-end difference, waits 500, then moves onto the start position
	 * itself. This way the final approach always comes from the offset side. With only the start
	 * point saved, it moves there directly.
	 */
	private void moveToStartpoint(){
		double correctedStartpos = startPos;
		if(endPosExists){
			double mechanicsDependMoreDistance = getMechanicsDependMoreDistance(startPos-endPos);
			correctedStartpos = startPos + mechanicsDependMoreDistance;
			moveTo(correctedStartpos);
			doSleep(500);
		}
		
		moveTo(startPos);
	}
	
	/**
	 * Mirror of moveToStartpoint: with both points saved, it overshoots by an amount derived from
	 * the signed end-to-start difference before the final move onto endPos.
	 */
	private void moveToEndpoint(){
		double correctedEndpos = endPos;
		if(startPosExists){
			double mechanicsDependMoreDistance = getMechanicsDependMoreDistance(endPos-startPos);
			correctedEndpos = endPos + mechanicsDependMoreDistance;
			moveTo(correctedEndpos);
			doSleep(500);
		}
		
		moveTo(endPos);
	}
	
	/**
	 * Skips the command when the current position already equals the target exactly. Otherwise it
	 * blocks for a time proportional to the distance, using the same per-millimetre formula as the
	 * step estimate, truncated to int.
	 */
	private void moveTo(double targetPos){
		double position = getPosition();
		if(position != targetPos){
			double distance = Math.abs(targetPos - position);
			communicator.moveTo(targetPos);
			doSleep((int) (this.properties
					.getSleepOneMmWhileMoveWithThousand() * 1000L / this.properties
					.getActualSpeed() * distance));
		}
	}
	
	@Override
	protected void setAllComponentsEnabled(boolean enabled) {
		saveStartPointButton.setEnabled(enabled);
		saveEndPointButton.setEnabled(enabled);
		moveToStartButton.setEnabled(enabled);
		moveToEndButton.setEnabled(enabled);
		startButton.setEnabled(enabled);
		stopButton.setEnabled(enabled);
		resetButton.setEnabled(enabled);
		stepSpinner.setEnabled(enabled);
		countOfPicsSpinner.setEnabled(enabled);
	}
	
	/**
	 * Returns the absolute distance, so the result does not depend on which point lies higher; it
	 * is absent unless both points are saved.
	 */
	private Optional<Double> getDistanceBetweenStartAndEndPoint() {
		if(endPosExists && startPosExists){
			return Optional.of(Math.abs(endPos-startPos));
		}
		
		return Optional.<Double>absent();
	}
	
	/**
	 * Rounds the distance divided by the step up to whole repetitions: 10/3 = 3.33 gives 4, 9/3 =
	 * 3 gives 3, and unsaved points give 0.
	 */
	private int getCountOfRepetitions(){
		int countOfRepetitions = 0;
		
		final Optional<Double> distanceBetweenStartAndEndPoint = getDistanceBetweenStartAndEndPoint();
		if(distanceBetweenStartAndEndPoint.isPresent()){
			double exactCountOfRepetitions = distanceBetweenStartAndEndPoint.get()/stepSize;
			if(exactCountOfRepetitions % 1 > 0){
				countOfRepetitions = (int) exactCountOfRepetitions + 1;
			}else{
				countOfRepetitions = (int) exactCountOfRepetitions;
			}
		}
		return countOfRepetitions;
	}

	@Override
	public void handleJobPictureEvent(JobPictureEvent e) {
		System.err.println("EVENT " + e);
		drivingInformationPanel.increaseCountOfDonePictues();
	}

	@Override
	public void handleJobStepEvent(JobStepEvent e) {
		System.err.println("EVENT " + e);
		refreshDrivenDistance();
	}

	@Override
	public void handleJobStartEvent(JobStartEvent e) {
		System.err.println("EVENT " + e);
		running = true;
	}

	@Override
	public void handleJobStopEvent(JobStopEvent e) {
		System.err.println("EVENT " + e);
		running = false;
		startButton.setText(languageProperties.getControls_Start());
		pause = false;
		enableAllComponents();
	}

	@Override
	public void handleJobPauseEvent(JobPauseEvent e) {
		System.err.println("EVENT " + e);
	}

	@Override
	public void handleJobResumeEvent(JobResumeEvent e) {
		System.err.println("EVENT " + e);
	}

	@Override
	public void setLanguage(final LanguageProperties languageProperties) {
		super.setLanguage(languageProperties);

		labelOfStartpoint.setText(languageProperties.getAutoModePanel_Startpoint());
		labelOfEndPoint.setText(languageProperties.getAutoModePanel_Endpoint());
		stepSizeLabel.setText(languageProperties.getAutoModePanel_StepSize());
		picCountLabel.setText(languageProperties.getAutoModePanel_CountOfPics());
		stopButton.setText(languageProperties.getControls_Stop());
		resetButton.setText(languageProperties.getControls_Reset());
		if(pause){
			startButton.setText(languageProperties.getControls_Continue());
		}else if(running){
			startButton.setText(languageProperties.getControls_Pause());
		}else{
			startButton.setText(languageProperties.getControls_Start());
		}
		if(saveEndPointButton.isSelected()){
			saveEndPointButton.setText(languageProperties.getAutoModePanel_IsSet());
		}else{
			saveEndPointButton.setText(languageProperties.getAutoModePanel_Set());
		}
		
		if(saveStartPointButton.isSelected()){
			saveStartPointButton.setText(languageProperties.getAutoModePanel_IsSet());
		}else{
			saveStartPointButton.setText(languageProperties.getAutoModePanel_Set());
		}
		moveToEndButton.setText(languageProperties.getAutoModePanel_GoTo());
		moveToStartButton.setText(languageProperties.getAutoModePanel_GoTo());
	}

	@Override
	public void enableStarterComponents() {
		saveStartPointButton.setEnabled(true);
		saveEndPointButton.setEnabled(true);
		moveToStartButton.setEnabled(true);
		moveToEndButton.setEnabled(true);
		startButton.setEnabled(true);
		stopButton.setEnabled(false);
		resetButton.setEnabled(true);
		stepSpinner.setEnabled(true);
		countOfPicsSpinner.setEnabled(true);
	}

	
}
