/*
 * Turns one language file into a LanguageProperties object that carries the label texts of the
 * menus, the properties dialog, the mode panels, the controls and the info area. read hands the
 * file to the inherited readProperties and passes the resulting Properties to
 * convertPropertiesToLanguageProperties, which copies each listed key into its setter. Each key is
 * the setter name without the set prefix and with a lowercase first letter. Adding a label
 * therefore needs a new setter call here as well as a matching entry in the file. Keys that the
 * file has but this list lacks are ignored.
 */
package de.altezo.emp.stonemaster.stackmaster.common.language.properties;

import de.altezo.emp.stonemaster.stackmaster.common.properties.PropertiesFileHandler;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Inherits readProperties, the step that turns a file into a Properties table; this class adds the
 * mapping from that table onto named label setters.
 */
public class LanguagePropertiesFileHandler extends PropertiesFileHandler {
	private static final Logger LOGGER = Logger.getLogger(LanguagePropertiesFileHandler.class);

	/**
	 * Builds a fresh LanguageProperties on every call and keeps no state of its own, so reading
	 * the same file twice reads it from disk twice; caching is up to the caller.
	 */
	public LanguageProperties read(File file) {
		// Loading the file, and any handling of a missing or unreadable file, belongs to the
		// inherited method rather than to this class.
		Properties languageProperties = readProperties(file);

		return convertPropertiesToLanguageProperties(languageProperties);

	}

	/**
	 * Looks up fixed keys one by one. Properties.getProperty returns null for an absent key, so a
	 * file without, for example, menu_File_Exit passes null to setMenu_File_Exit instead of
	 * failing or falling back to a default.
	 */
	private LanguageProperties convertPropertiesToLanguageProperties(Properties properties) {
		LanguageProperties languageProperties = new LanguageProperties();
		// Menu bar labels: the File menu with its exit and profile entries, the languages menu,
		// and the extras menu with its about text and properties entry.
		languageProperties.setMenu_File(properties.getProperty("menu_File"));
		languageProperties.setMenu_File_Exit(properties.getProperty("menu_File_Exit"));
		languageProperties.setMenu_File_LoadProfile(properties.getProperty("menu_File_LoadProfile"));
		languageProperties.setMenu_File_SaveAsProfile(properties.getProperty("menu_File_SaveAsProfile"));
		languageProperties.setMenu_File_SaveProfile(properties.getProperty("menu_File_SaveProfile"));
		languageProperties.setMenu_Languages(properties.getProperty("menu_Languages"));
		languageProperties.setMenu_Extras(properties.getProperty("menu_Extras"));
		languageProperties.setMenu_Extras_About(properties.getProperty("menu_Extras_About"));
		languageProperties.setMenu_Extras_About_Content(properties.getProperty("menu_Extras_About_Content"));
		languageProperties.setMenu_Extras_Properties(properties.getProperty("menu_Extras_Properties"));

		// Labels used under the properties prefix follow, grouped by the key prefixes:
		// calibration, general, manual drive, step-controlled, and then the okay and cancel
		// buttons and the millisecond unit.
		languageProperties.setProperties_Calibration(properties.getProperty("properties_Calibration"));
		languageProperties.setProperties_Calibration_Gradient(properties.getProperty("properties_Calibration_Gradient"));
		languageProperties.setProperties_Calibration_StepsPerMM(properties.getProperty("properties_Calibration_StepsPerMM"));
		languageProperties.setProperties_Calibration_TimePerMM(properties.getProperty("properties_Calibration_TimePerMM"));

		languageProperties.setProperties_General(properties.getProperty("properties_General"));
		languageProperties.setProperties_General_ActualSpeed(properties.getProperty("properties_General_ActualSpeed"));
		languageProperties.setProperties_General_Gradient(properties.getProperty("properties_General_Gradient"));
		languageProperties.setProperties_General_MaxAcceleration(properties.getProperty("properties_General_MaxAcceleration"));
		languageProperties.setProperties_General_MaxSpeed(properties.getProperty("properties_General_MaxSpeed"));
		languageProperties.setProperties_General_MirrorTrigger(properties.getProperty("properties_General_MirrorTrigger"));

		languageProperties.setProperties_ManualDrive(properties.getProperty("properties_ManualDrive"));
		languageProperties.setProperties_ManualDrive_Down(properties.getProperty("properties_ManualDrive_Down"));
		languageProperties.setProperties_ManualDrive_Down_Fast(properties.getProperty("properties_ManualDrive_Down_Fast"));
		languageProperties.setProperties_ManualDrive_Down_Medium(properties.getProperty("properties_ManualDrive_Down_Medium"));
		languageProperties.setProperties_ManualDrive_Down_Slow(properties.getProperty("properties_ManualDrive_Down_Slow"));

		languageProperties.setProperties_ManualDrive_Up(properties.getProperty("properties_ManualDrive_Up"));
		languageProperties.setProperties_ManualDrive_Up_Fast(properties.getProperty("properties_ManualDrive_Up_Fast"));
		languageProperties.setProperties_ManualDrive_Up_Medium(properties.getProperty("properties_ManualDrive_Up_Medium"));
		languageProperties.setProperties_ManualDrive_Up_Slow(properties.getProperty("properties_ManualDrive_Up_Slow"));

		languageProperties.setProperties_StepControlled(properties.getProperty("properties_StepControlled"));
		// Keys are spelled out in full even where a call is wrapped across lines; a typo in one of
		// these strings yields null for that single label only.
		languageProperties.setProperties_StepControlled_Pause_MirrorPicture(properties
				.getProperty("properties_StepControlled_Pause_MirrorPicture"));
		languageProperties.setProperties_StepControlled_Pause_MoveMirror(properties
				.getProperty("properties_StepControlled_Pause_MoveMirror"));
		languageProperties
				.setProperties_StepControlled_Pause_PictureMove(properties.getProperty("properties_StepControlled_Pause_PictureMove"));
		languageProperties.setProperties_StepControlled_PulseDuration(properties.getProperty("properties_StepControlled_PulseDuration"));
		languageProperties.setProperties_StepControlled_RotateDirection(properties.getProperty("properties_StepControlled_RotateDirection"));

		languageProperties.setProperties_Okay(properties.getProperty("properties_Okay"));
		languageProperties.setProperties_Cancel(properties.getProperty("properties_Cancel"));
		languageProperties.setProperties_Milliseconds(properties.getProperty("properties_Milliseconds"));

		// Labels for the connect button, then for the manual and automatic mode panels with their
		// picture count, step size, start point and end point entries.
		languageProperties.setConnectArea_ConnectButton(properties.getProperty("connectArea_ConnectButton"));

		languageProperties.setManualModePanel(properties.getProperty("manualModePanel"));
		languageProperties.setManualModePanel_CountOfPics(properties.getProperty("manualModePanel_CountOfPics"));
		languageProperties.setManualModePanel_CountOfRepetitions(properties.getProperty("manualModePanel_CountOfRepetitions"));
		languageProperties.setManualModePanel_StepSize(properties.getProperty("manualModePanel_StepSize"));

		languageProperties.setAutoModePanel(properties.getProperty("autoModePanel"));
		languageProperties.setAutoModePanel_CountOfPics(properties.getProperty("autoModePanel_CountOfPics"));
		languageProperties.setAutoModePanel_Endpoint(properties.getProperty("autoModePanel_Endpoint"));
		languageProperties.setAutoModePanel_Startpoint(properties.getProperty("autoModePanel_Startpoint"));
		languageProperties.setAutoModePanel_GoTo(properties.getProperty("autoModePanel_GoTo"));
		languageProperties.setAutoModePanel_Set(properties.getProperty("autoModePanel_Set"));
		languageProperties.setAutoModePanel_IsSet(properties.getProperty("autoModePanel_IsSet"));
		languageProperties.setAutoModePanel_StepSize(properties.getProperty("autoModePanel_StepSize"));

		// Labels for start, pause, continue, stop and reset, followed by the info readouts for
		// distance, duration and pictures.
		languageProperties.setControls_Continue(properties.getProperty("controls_Continue"));
		languageProperties.setControls_Pause(properties.getProperty("controls_Pause"));
		languageProperties.setControls_Reset(properties.getProperty("controls_Reset"));
		languageProperties.setControls_Start(properties.getProperty("controls_Start"));
		languageProperties.setControls_Stop(properties.getProperty("controls_Stop"));

		languageProperties.setInfo_Distance(properties.getProperty("info_Distance"));
		languageProperties.setInfo_Duration(properties.getProperty("info_Duration"));
		languageProperties.setInfo_Pictures(properties.getProperty("info_Pictures"));

		// Key case must match exactly: the speed choices here use lowercase suffixes such as
		// relativePosPanel_Speed_fast, unlike the capitalized Fast in the manual drive keys, so a
		// file using the other spelling leaves these labels null.
		languageProperties.setRelativePosPanel_Direction(properties.getProperty("relativePosPanel_Direction"));
		languageProperties.setRelativePosPanel_Speed(properties.getProperty("relativePosPanel_Speed"));
		languageProperties.setRelativePosPanel_Speed_fast(properties.getProperty("relativePosPanel_Speed_fast"));
		languageProperties.setRelativePosPanel_Speed_normal(properties.getProperty("relativePosPanel_Speed_normal"));
		languageProperties.setRelativePosPanel_Speed_slow(properties.getProperty("relativePosPanel_Speed_slow"));

		// By this point every key in the list has been looked up exactly once, whether it was
		// found or not.
		return languageProperties;
	}

}
