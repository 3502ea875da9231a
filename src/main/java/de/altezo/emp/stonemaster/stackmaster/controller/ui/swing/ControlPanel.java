/*
 * Abstract Swing panel holding what every rail-driving panel shares: the rail settings, the texts,
 * the ComCommunicator, the parameters of a run and the last reported rail position. Subclasses
 * supply the abstract hooks, while refresh and reset fix the order in which those hooks run.
 * setCommunicator registers the panel for position and answer events before it enables the start
 * controls. Position updates arrive on the communicator's threads and are kept in a volatile
 * field, so getPosition can be read from any thread without locks.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.ui.swing;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;
import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguageProperties;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.ComCommunicator;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswerEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.answer.ComAnswerListener;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position.ComPositionEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.listener.position.ComPositionListener;
import de.altezo.emp.stonemaster.stackmaster.job.Job;
import de.altezo.emp.stonemaster.stackmaster.job.listener.JobListener;
import de.altezo.emp.stonemaster.stackmaster.ui.drivinginformation.DrivingInformationPanel;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the panels that drive the rail: holds the settings, the texts, the link to the
 * controller and the values of the current run.
 */
public abstract class ControlPanel extends JPanel implements JobListener, ComPositionListener {

	private static final long serialVersionUID = -2739540233129740545L;

	/**
	 * Shared with DrivingInformationPanel so that both show their values in the same font.
	 */
	public static final Font ACTUAL_FONT = DrivingInformationPanel.ACTUAL_FONT;

	/** The rail travels this far past a point, away from the other one, before it settles on it. */
	private static final double MECHANICS_DEPEND_MORE_DISTANCE = 0.5;

	protected ComConnectionProperties properties;
	protected JLabel stateLine;
	protected LanguageProperties languageProperties;
	protected DrivingInformationPanel drivingInformationPanel;
	protected ComCommunicator communicator;

	protected double stepSize;
	protected int countOfPicsPerRepetition;
	protected int countOfRepetitions;
	/**
	 * volatile, so a change made on one thread is seen by code that polls these flags on another.
	 */
	protected volatile boolean pause;
	protected volatile boolean running;
	/**
	 * A copy of the continue text, renewed only by the constructor and by setLanguage.
	 */
	protected String startbutton_continue_text;

	/**
	 * In millimetres; written by handlePostion on the thread that dispatches communicator events,
	 * and read by getPosition.
	 */
	private volatile double position;

	public ControlPanel(final ComConnectionProperties properties, final JLabel stateLine,
			final LanguageProperties languageProperties) {
		this.properties = properties;
		this.stateLine = stateLine;
		this.languageProperties = languageProperties;
		this.startbutton_continue_text = languageProperties.getControls_Continue();
	}

	public abstract void refreshValues();

	public abstract void setInputDefaults();

	public abstract void refreshInformationPanel();

	public abstract void resetInformationPanel();

	protected abstract void setAllComponentsEnabled(boolean enabled);

	public abstract void enableStarterComponents();

	public void refresh() {
		// Values are refreshed first, so the information panel then shows the current ones.
		refreshValues();
		refreshInformationPanel();
	}

	public void reset() {
		// Defaults are set, the information panel is cleared, and refresh then shows the defaults.
		setInputDefaults();
		resetInformationPanel();
		refresh();
	}

	public void disableAllComponents() {
		setAllComponentsEnabled(false);
	}

	public void enableAllComponents() {
		setAllComponentsEnabled(true);
	}

	public void setLanguage(final LanguageProperties languageProperties) {
		this.languageProperties = languageProperties;
		this.startbutton_continue_text = languageProperties.getControls_Continue();
		// drivingInformationPanel must be set by the subclass before the first call, or this line
		// throws NullPointerException.
		drivingInformationPanel.setLanguage(languageProperties);
	}

	/**
	 * The bounds of the step spinner.
	 */
	public boolean validateStepSize(double stepSize) {
		// Both ends are inclusive: 0.0001 and 250.1 pass, while 0.00009 and 250.2 fail.
		return stepSize >= 0.0001 && stepSize <= 250.1;
	}

	public Job createJob(ComCommunicator communicator, double stepSize, int countOfPictures, int countOfRepetitions,
			ComConnectionProperties properties) {
		Job job = new Job(communicator, stepSize, countOfPictures, countOfRepetitions, properties);
		// The panel registers itself as a listener on each job it creates.
		job.addJobListener(this);
		return job;
	}

	/**
	 * The rail position in mm, as last answered by the controller.
	 */
	public double getPosition() {
		return position;
	}

	@Override
	public void handlePostion(final ComPositionEvent event) {
		position = event.getValue();
	}

	public double getMechanicsDependMoreDistance(double difference) {
		// Gives 0.5 mm with the sign of the difference: -3 gives -0.5, 7 gives 0.5, and a
		// difference of exactly 0 gives 0, so there is no overshoot.
		return Math.signum(difference) * MECHANICS_DEPEND_MORE_DISTANCE;
	}

	public void doSleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it; the sleep simply ends
			// early.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Takes the link to the controller, shows its failed answers on the state line and unlocks
	 * the panel.
	 */
	public void setCommunicator(final ComCommunicator communicator) {
		this.communicator = communicator;
		// From now on, position answers, including the ones from the 250 ms poll, update the
		// position field.
		communicator.addComPositionListener(this);
		communicator.addComAnswerListener(new ComAnswerListener() {
			@Override
			public void handleAnswer(ComAnswerEvent event) {
				if (!event.getAnswer().isOk()) {
					// Any ERR answer, the polled POS ones included, replaces the state line text.
					stateLine.setText("Fehler vom Controller: " + event.getAnswer());
				}
			}
		});
		// The start controls are enabled only after both listeners are in place.
		enableStarterComponents();
	}

}
