/*
 * Shows job progress as three rows of large labels: distance driven over distance to drive,
 * pictures taken over pictures planned, and a duration. Each setter first stores its value in a
 * DrivingInformationData instance and then writes the formatted value into the matching label, so
 * getters read the stored numbers and never parse label text. Captions come from
 * LanguageProperties at construction and again on setLanguage, and the value labels keep their
 * numbers across a language change. Label updates touch Swing components directly, so calls belong
 * on the event dispatch thread.
 */
package de.altezo.emp.stonemaster.stackmaster.ui.drivinginformation;

import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguageProperties;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.FastDateFormat;

public class DrivingInformationPanel extends JPanel {

	private static final long serialVersionUID = -4164584447644957392L;

	/**
	 * Shared by every label so all rows render at the same size.
	 */
	public static final Font ACTUAL_FONT = new Font("Arial", Font.PLAIN, 20);

	public static final String MILLIMETER_SHORT_TEXT = "mm";

	/**
	 * Always four decimals, so 12.5 shows as "12.5000". The decimal separator follows the JVM
	 * default locale, not languageProperties.
	 */
	public static final DecimalFormat DISTANCE_FORMATTER = new DecimalFormat(
			"0.0000");

	/**
	 * Pads to at least five digits, so 42 shows as "00042". Larger counts keep all their digits,
	 * so 123456 shows as "123456".
	 */
	public static final DecimalFormat PICTURE_FORMATTER = new DecimalFormat(
			"00000");

	/**
	 * Formats the millisecond value as a time of day in UTC, so a duration like 90000 ms reads as
	 * "00:01:30" whatever the machine's time zone.
	 */
	public static final FastDateFormat TIME_FORMATTER = FastDateFormat.getInstance(
			DateFormatUtils.ISO_TIME_NO_T_FORMAT.getPattern(), TimeZone.getTimeZone("UTC"));

	/**
	 * Value labels, rewritten by the setters below.
	 */
	private JLabel labelOfDonePictures, labelOfPicsWhichHasToBeDone;
	private JLabel labelOfDrivenDistance, labelOfDistanceWhichHasToBeDriven;
	private JLabel labelOfTimeWhichHasToBeWait;

	/**
	 * Caption labels in column 0, whose text comes from languageProperties.
	 */
	private JLabel pathTraveledLabel;
	private JLabel picsTakenLabel;
	private JLabel assumedTimeLabel;
	
	/**
	 * Backing store that the getters read. It must stay in step with the value labels, which is
	 * why every change goes through a setter.
	 */
	private DrivingInformationData drivingInformationData = new DrivingInformationData();

	private LanguageProperties languageProperties;

	/**
	 * languageProperties must be non-null, because its getters are called here.
	 */
	public DrivingInformationPanel(final LanguageProperties languageProperties) {
		super();

		this.languageProperties = languageProperties;

		// Four filled columns, with a 10 px gap after the caption column, and three rows. The grid
		// is centred horizontally.
		setLayout(new MigLayout("alignx center", "[fill]10[fill][fill][fill]",
				"[][][]"));

		// Must run before the captions are set, because buildLayout creates the labels. Otherwise
		// the setText calls below would hit null fields.
		buildLayout();

		pathTraveledLabel.setText(languageProperties.getInfo_Distance());
		picsTakenLabel.setText(languageProperties.getInfo_Pictures());
		assumedTimeLabel.setText(languageProperties.getInfo_Duration());
	}

	/**
	 * Places each label with "cell column row". Rows 0 and 1 read "caption, value, /, target", and
	 * row 2 has only a caption and a value in column 1. The German captions are placeholders that
	 * the constructor replaces at once. Values start as "0.0000", "00000" and a zero time.
	 */
	private void buildLayout() {
		pathTraveledLabel = new JLabel("Weg [mm] :");
		pathTraveledLabel.setFont(ACTUAL_FONT);
		pathTraveledLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(pathTraveledLabel, "cell 0 0");

		labelOfDrivenDistance = new JLabel(getFormattedDistance(0));
		labelOfDrivenDistance.setFont(ACTUAL_FONT);
		labelOfDrivenDistance.setHorizontalAlignment(JLabel.CENTER);
		add(labelOfDrivenDistance, "cell 1 0");

		JLabel distanceLabelDividor = new JLabel("/");
		distanceLabelDividor.setFont(ACTUAL_FONT);
		add(distanceLabelDividor, "cell 2 0");

		labelOfDistanceWhichHasToBeDriven = new JLabel(
				getFormattedDistance(0));
		labelOfDistanceWhichHasToBeDriven.setFont(ACTUAL_FONT);
		labelOfDistanceWhichHasToBeDriven.setHorizontalAlignment(JLabel.CENTER);
		add(labelOfDistanceWhichHasToBeDriven, "cell 3 0");

		picsTakenLabel = new JLabel("Bilder :");
		picsTakenLabel.setFont(ACTUAL_FONT);
		picsTakenLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(picsTakenLabel, "cell 0 1");
		
		labelOfDonePictures = new JLabel(getFormattedCountOfPicture(0));
		labelOfDonePictures.setFont(ACTUAL_FONT);
		labelOfDonePictures.setHorizontalAlignment(JLabel.CENTER);
		add(labelOfDonePictures, "cell 1 1");

		JLabel pictureLabelDividor = new JLabel("/");
		pictureLabelDividor.setFont(ACTUAL_FONT);
		add(pictureLabelDividor, "cell 2 1");
		
		labelOfPicsWhichHasToBeDone = new JLabel(
				getFormattedCountOfPicture(0));
		labelOfPicsWhichHasToBeDone.setFont(ACTUAL_FONT);
		labelOfPicsWhichHasToBeDone.setHorizontalAlignment(JLabel.CENTER);
		add(labelOfPicsWhichHasToBeDone, "cell 3 1");
		
		assumedTimeLabel = new JLabel("Dauer :");
		assumedTimeLabel.setFont(ACTUAL_FONT);
		assumedTimeLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(assumedTimeLabel, "cell 0 2");

		labelOfTimeWhichHasToBeWait = new JLabel(getFormattedTime(0));
		labelOfTimeWhichHasToBeWait.setFont(ACTUAL_FONT);
		labelOfTimeWhichHasToBeWait.setHorizontalAlignment(JLabel.CENTER);
		add(labelOfTimeWhichHasToBeWait, "cell 1 2");
	}

	/**
	 * Goes through the setter so the label is reset as well as the data.
	 */
	public void resetCountOfDonePictures() {
		setCountOfDonePictures(0);
	}

	/**
	 * Reads from the data, not the label. For example, 41 becomes 42 and the label shows "00042".
	 */
	public void increaseCountOfDonePictues() {
		int countOfDonePictures = getCountOfDonePictures();
		setCountOfDonePictures(countOfDonePictures + 1);
	}

	/**
	 * No range check, so a negative count is stored and shown with a minus sign.
	 */
	public void setCountOfDonePictures(int countOfDonePictures) {
		drivingInformationData.setCountOfDonePictures(countOfDonePictures);
		
		labelOfDonePictures.setText(getFormattedCountOfPicture(countOfDonePictures));
	}

	public int getCountOfDonePictures() {
		return drivingInformationData.getCountOfDonePictures();
	}

	public int getCountOfPicsWhichHasToBeDone() {
		return drivingInformationData.getCountOfPicsWhichHasToBeDone();
	}

	public void setCountOfPicsWhichHasToBeDone(int countOfPicsWhichHasToBeDone) {
		drivingInformationData.setCountOfPicsWhichHasToBeDone(countOfPicsWhichHasToBeDone);
		
		labelOfPicsWhichHasToBeDone.setText(getFormattedCountOfPicture(countOfPicsWhichHasToBeDone));
	}

	public long getTimeWhichHasToBeWait() {
		return drivingInformationData.getTimeWhichHasToBeWait();
	}

	/**
	 * The text is formatted from the stored value after storing it, so the label and the getter
	 * always agree.
	 */
	public void setTimeWhichHasToBeWait(final long timeWhichHasToBeWait) {
		drivingInformationData.setTimeWhichHasToBeWait(timeWhichHasToBeWait);
		
		final String text = getFormattedTimeWhichHasToBeWait();
		labelOfTimeWhichHasToBeWait.setText(text);
	}

	/**
	 * Reformats the stored value on every call, using the same UTC formatter as the label.
	 */
	public String getFormattedTimeWhichHasToBeWait() {
		long timeWhichHasToBeWait = drivingInformationData.getTimeWhichHasToBeWait();
		
		return getFormattedTime(timeWhichHasToBeWait);
	}

	public void resetDrivenDistance() {
		setDrivenDistance(0);
	}

	/**
	 * For example, 1234.56789 is stored as given and shown as "1234.5679".
	 */
	public void setDrivenDistance(final double drivenDistanceInMillimeter) {
		drivingInformationData.setDrivenDistance(drivenDistanceInMillimeter);
		
		labelOfDrivenDistance.setText(getFormattedDistance(drivenDistanceInMillimeter));
	}

	public double getDrivenDistance() {
		return drivingInformationData.getDrivenDistance();
	}
	
	public void setDistanceWhichHasToBeDriven(final double distanceWhichHasToBeDriven) {
		drivingInformationData.setDistanceWhichHasToBeDriven(distanceWhichHasToBeDriven);
		
		labelOfDistanceWhichHasToBeDriven.setText(getFormattedDistance(distanceWhichHasToBeDriven));
	}

	public double getDistanceWhichHasToBeDriven() {
		return drivingInformationData.getDistanceWhichHasToBeDriven();
	}

	private String getFormattedDistance(double number) {
		return DISTANCE_FORMATTER.format(number);
	}

	private String getFormattedCountOfPicture(int number) {
		return PICTURE_FORMATTER.format(number);
	}

	/**
	 * The value is formatted as a time of day, so durations of 24 hours or more wrap. For example,
	 * 90,000,000 ms (25 h) shows the same as 1 h.
	 */
	private String getFormattedTime(long millis) {
		return TIME_FORMATTER.format(millis);
	}

	/**
	 * Only the three captions change. The value labels and the stored data are left as they are.
	 */
	public void setLanguage(LanguageProperties languageProperties) {
		this.languageProperties = languageProperties;

		pathTraveledLabel.setText(languageProperties.getInfo_Distance());
		picsTakenLabel.setText(languageProperties.getInfo_Pictures());
		assumedTimeLabel.setText(languageProperties.getInfo_Duration());

	}
}
