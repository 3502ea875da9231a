/*
 * Holds one language's interface texts as plain string fields, one per text key, grouped by prefix
 * after the screen area they label: the menus, the properties dialog, the connect area, the manual
 * and auto mode panels, the run controls, the information display and the relative position panel.
 * Each setter only stores its argument, with no check, so a null or empty text is kept exactly as
 * given and a later call replaces the earlier value. StackMaster reads the languages menu title
 * and the connect button text from an instance whenever the language changes. ControlPanel reads
 * the continue text when it is built and on each language switch.
 */
package de.altezo.emp.stonemaster.stackmaster.common.language.properties;

/**
 * The texts of one language, filled by LanguagePropertiesFileHandler; a text that the file lacks is
 * null.
 */
public class LanguageProperties {

	/**
	 * Texts of the menu bar: the file menu with its exit, load, save-as and save entries, the
	 * languages menu, and the extras menu with its about and properties entries.
	 */
	private String menu_File;
	private String menu_File_Exit;
	private String menu_File_LoadProfile;
	private String menu_File_SaveAsProfile;
	private String menu_File_SaveProfile;
	private String menu_Languages;
	private String menu_Extras;
	private String menu_Extras_About;
	private String menu_Extras_About_Content;
	private String menu_Extras_Properties;
	/**
	 * Texts of the properties dialog, in sections for calibration, general settings, manual
	 * driving and step-controlled mode, followed by the dialog's okay, cancel and milliseconds
	 * labels.
	 */
	private String properties_Calibration;
	private String properties_Calibration_Gradient;
	private String properties_Calibration_StepsPerMM;
	private String properties_Calibration_TimePerMM;
	private String properties_General;
	private String properties_General_ActualSpeed;
	private String properties_General_Gradient;
	private String properties_General_MaxAcceleration;
	private String properties_General_MaxSpeed;
	private String properties_General_MirrorTrigger;
	private String properties_ManualDrive;
	private String properties_ManualDrive_Down;
	private String properties_ManualDrive_Down_Fast;
	private String properties_ManualDrive_Down_Medium;
	private String properties_ManualDrive_Down_Slow;
	private String properties_ManualDrive_Up;
	private String properties_ManualDrive_Up_Fast;
	private String properties_ManualDrive_Up_Medium;
	private String properties_ManualDrive_Up_Slow;
	private String properties_StepControlled;
	private String properties_StepControlled_Pause_MirrorPicture;
	private String properties_StepControlled_Pause_MoveMirror;
	private String properties_StepControlled_Pause_PictureMove;
	private String properties_StepControlled_PulseDuration;
	private String properties_StepControlled_RotateDirection;
	private String properties_Okay;
	private String properties_Cancel;
	private String properties_Milliseconds;
	/**
	 * Label of the button that opens the port chosen in the port box.
	 */
	private String connectArea_ConnectButton;
	/**
	 * Texts of the manual mode panel: its title, picture count, repetition count and step size.
	 */
	private String manualModePanel;
	private String manualModePanel_CountOfPics;
	private String manualModePanel_CountOfRepetitions;
	private String manualModePanel_StepSize;
	/**
	 * Texts of the auto mode panel: its title, picture count, the end and start points, the go-to,
	 * set and is-set labels, and the step size.
	 */
	private String autoModePanel;
	private String autoModePanel_CountOfPics;
	private String autoModePanel_Endpoint;
	private String autoModePanel_Startpoint;
	private String autoModePanel_GoTo;
	private String autoModePanel_Set;
	private String autoModePanel_IsSet;
	private String autoModePanel_StepSize;
	/**
	 * Labels of the run controls; the continue text is also copied into
	 * ControlPanel.startbutton_continue_text.
	 */
	private String controls_Continue;
	private String controls_Pause;
	private String controls_Reset;
	private String controls_Start;
	private String controls_Stop;
	/**
	 * Labels of the information display for distance, duration and pictures.
	 */
	private String info_Distance;
	private String info_Duration;
	private String info_Pictures;
	/**
	 * Texts of the relative position panel: direction, speed and the three speed levels.
	 */
	private String relativePosPanel_Direction;
	private String relativePosPanel_Speed;
	private String relativePosPanel_Speed_fast;
	private String relativePosPanel_Speed_normal;
	private String relativePosPanel_Speed_slow;

	/**
	 * This setter, like each setter below, stores its argument as is; calling one twice keeps only
	 * the last value.
	 */
	public void setMenu_File(String menu_File) {
		this.menu_File = menu_File;
	}

	public void setMenu_File_Exit(String menu_File_Exit) {
		this.menu_File_Exit = menu_File_Exit;
	}

	public void setMenu_File_LoadProfile(String menu_File_LoadProfile) {
		this.menu_File_LoadProfile = menu_File_LoadProfile;
	}

	public void setMenu_File_SaveAsProfile(String menu_File_SaveAsProfile) {
		this.menu_File_SaveAsProfile = menu_File_SaveAsProfile;
	}

	public void setMenu_File_SaveProfile(String menu_File_SaveProfile) {
		this.menu_File_SaveProfile = menu_File_SaveProfile;
	}

	/**
	 * Read by StackMaster.setLanguage as the title of the languages menu, each time the language
	 * changes.
	 */
	public String getMenu_Languages() {
		return menu_Languages;
	}

	public void setMenu_Languages(String menu_Languages) {
		this.menu_Languages = menu_Languages;
	}

	public void setMenu_Extras(String menu_Extras) {
		this.menu_Extras = menu_Extras;
	}

	public void setMenu_Extras_About(String menu_Extras_About) {
		this.menu_Extras_About = menu_Extras_About;
	}

	public void setMenu_Extras_About_Content(String menu_Extras_About_Content) {
		this.menu_Extras_About_Content = menu_Extras_About_Content;
	}

	public void setMenu_Extras_Properties(String menu_Extras_Properties) {
		this.menu_Extras_Properties = menu_Extras_Properties;
	}

	public void setProperties_Calibration(String properties_Calibration) {
		this.properties_Calibration = properties_Calibration;
	}

	public void setProperties_Calibration_Gradient(String properties_Calibration_Gradient) {
		this.properties_Calibration_Gradient = properties_Calibration_Gradient;
	}

	public void setProperties_Calibration_StepsPerMM(String properties_Calibration_StepsPerMM) {
		this.properties_Calibration_StepsPerMM = properties_Calibration_StepsPerMM;
	}

	public void setProperties_Calibration_TimePerMM(String properties_Calibration_TimePerMM) {
		this.properties_Calibration_TimePerMM = properties_Calibration_TimePerMM;
	}

	public void setProperties_General(String properties_General) {
		this.properties_General = properties_General;
	}

	public void setProperties_General_ActualSpeed(String properties_General_ActualSpeed) {
		this.properties_General_ActualSpeed = properties_General_ActualSpeed;
	}

	public void setProperties_General_Gradient(String properties_General_Gradient) {
		this.properties_General_Gradient = properties_General_Gradient;
	}

	public void setProperties_General_MaxAcceleration(String properties_General_MaxAcceleration) {
		this.properties_General_MaxAcceleration = properties_General_MaxAcceleration;
	}

	public void setProperties_General_MaxSpeed(String properties_General_MaxSpeed) {
		this.properties_General_MaxSpeed = properties_General_MaxSpeed;
	}

	public void setProperties_General_MirrorTrigger(String properties_General_MirrorTrigger) {
		this.properties_General_MirrorTrigger = properties_General_MirrorTrigger;
	}

	public void setProperties_ManualDrive(String properties_ManualDrive) {
		this.properties_ManualDrive = properties_ManualDrive;
	}

	public void setProperties_ManualDrive_Down(String properties_ManualDrive_Down) {
		this.properties_ManualDrive_Down = properties_ManualDrive_Down;
	}

	public void setProperties_ManualDrive_Down_Fast(String properties_ManualDrive_Down_Fast) {
		this.properties_ManualDrive_Down_Fast = properties_ManualDrive_Down_Fast;
	}

	public void setProperties_ManualDrive_Down_Medium(String properties_ManualDrive_Down_Medium) {
		this.properties_ManualDrive_Down_Medium = properties_ManualDrive_Down_Medium;
	}

	public void setProperties_ManualDrive_Down_Slow(String properties_ManualDrive_Down_Slow) {
		this.properties_ManualDrive_Down_Slow = properties_ManualDrive_Down_Slow;
	}

	public void setProperties_ManualDrive_Up(String properties_ManualDrive_Up) {
		this.properties_ManualDrive_Up = properties_ManualDrive_Up;
	}

	public void setProperties_ManualDrive_Up_Fast(String properties_ManualDrive_Up_Fast) {
		this.properties_ManualDrive_Up_Fast = properties_ManualDrive_Up_Fast;
	}

	public void setProperties_ManualDrive_Up_Medium(String properties_ManualDrive_Up_Medium) {
		this.properties_ManualDrive_Up_Medium = properties_ManualDrive_Up_Medium;
	}

	public void setProperties_ManualDrive_Up_Slow(String properties_ManualDrive_Up_Slow) {
		this.properties_ManualDrive_Up_Slow = properties_ManualDrive_Up_Slow;
	}

	public void setProperties_StepControlled(String properties_StepControlled) {
		this.properties_StepControlled = properties_StepControlled;
	}

	public void setProperties_StepControlled_Pause_MirrorPicture(String properties_StepControlled_Pause_MirrorPicture) {
		this.properties_StepControlled_Pause_MirrorPicture = properties_StepControlled_Pause_MirrorPicture;
	}

	public void setProperties_StepControlled_Pause_MoveMirror(String properties_StepControlled_Pause_MoveMirror) {
		this.properties_StepControlled_Pause_MoveMirror = properties_StepControlled_Pause_MoveMirror;
	}

	public void setProperties_StepControlled_Pause_PictureMove(String properties_StepControlled_Pause_PictureMove) {
		this.properties_StepControlled_Pause_PictureMove = properties_StepControlled_Pause_PictureMove;
	}

	public void setProperties_StepControlled_PulseDuration(String properties_StepControlled_PulseDuration) {
		this.properties_StepControlled_PulseDuration = properties_StepControlled_PulseDuration;
	}

	public void setProperties_StepControlled_RotateDirection(String properties_StepControlled_RotateDirection) {
		this.properties_StepControlled_RotateDirection = properties_StepControlled_RotateDirection;
	}

	public void setProperties_Okay(String properties_Okay) {
		this.properties_Okay = properties_Okay;
	}

	public void setProperties_Cancel(String properties_Cancel) {
		this.properties_Cancel = properties_Cancel;
	}

	public void setProperties_Milliseconds(String properties_Milliseconds) {
		this.properties_Milliseconds = properties_Milliseconds;
	}

	/**
	 * Read by StackMaster.setLanguage as the text of the connect button.
	 */
	public String getConnectArea_ConnectButton() {
		return connectArea_ConnectButton;
	}

	public void setConnectArea_ConnectButton(String connectArea_ConnectButton) {
		this.connectArea_ConnectButton = connectArea_ConnectButton;
	}

	public void setManualModePanel(String manualModePanel) {
		this.manualModePanel = manualModePanel;
	}

	public void setManualModePanel_CountOfPics(String manualModePanel_CountOfPics) {
		this.manualModePanel_CountOfPics = manualModePanel_CountOfPics;
	}

	public void setManualModePanel_CountOfRepetitions(String manualModePanel_CountOfRepetitions) {
		this.manualModePanel_CountOfRepetitions = manualModePanel_CountOfRepetitions;
	}

	public void setManualModePanel_StepSize(String manualModePanel_StepSize) {
		this.manualModePanel_StepSize = manualModePanel_StepSize;
	}

	public void setAutoModePanel(String autoModePanel) {
		this.autoModePanel = autoModePanel;
	}

	public String getAutoModePanel_CountOfPics() {
		return autoModePanel_CountOfPics;
	}

	public void setAutoModePanel_CountOfPics(String autoModePanel_CountOfPics) {
		this.autoModePanel_CountOfPics = autoModePanel_CountOfPics;
	}

	public String getAutoModePanel_Endpoint() {
		return autoModePanel_Endpoint;
	}

	public void setAutoModePanel_Endpoint(String autoModePanel_Endpoint) {
		this.autoModePanel_Endpoint = autoModePanel_Endpoint;
	}

	public String getAutoModePanel_Startpoint() {
		return autoModePanel_Startpoint;
	}

	public void setAutoModePanel_Startpoint(String autoModePanel_Startpoint) {
		this.autoModePanel_Startpoint = autoModePanel_Startpoint;
	}

	public String getAutoModePanel_GoTo() {
		return autoModePanel_GoTo;
	}

	public void setAutoModePanel_GoTo(String autoModePanel_GoTo) {
		this.autoModePanel_GoTo = autoModePanel_GoTo;
	}

	public String getAutoModePanel_Set() {
		return autoModePanel_Set;
	}

	public void setAutoModePanel_Set(String autoModePanel_Set) {
		this.autoModePanel_Set = autoModePanel_Set;
	}

	public String getAutoModePanel_IsSet() {
		return autoModePanel_IsSet;
	}

	public void setAutoModePanel_IsSet(String autoModePanel_IsSet) {
		this.autoModePanel_IsSet = autoModePanel_IsSet;
	}

	public String getAutoModePanel_StepSize() {
		return autoModePanel_StepSize;
	}

	public void setAutoModePanel_StepSize(String autoModePanel_StepSize) {
		this.autoModePanel_StepSize = autoModePanel_StepSize;
	}

	/**
	 * ControlPanel copies this value once in its constructor and again in setLanguage, so changing
	 * it on an instance already handed to a panel reaches that panel only on its next setLanguage
	 * call.
	 */
	public String getControls_Continue() {
		return controls_Continue;
	}

	public void setControls_Continue(String controls_Continue) {
		this.controls_Continue = controls_Continue;
	}

	public String getControls_Pause() {
		return controls_Pause;
	}

	public void setControls_Pause(String controls_Pause) {
		this.controls_Pause = controls_Pause;
	}

	public String getControls_Reset() {
		return controls_Reset;
	}

	public void setControls_Reset(String controls_Reset) {
		this.controls_Reset = controls_Reset;
	}

	public String getControls_Start() {
		return controls_Start;
	}

	public void setControls_Start(String controls_Start) {
		this.controls_Start = controls_Start;
	}

	public String getControls_Stop() {
		return controls_Stop;
	}

	public void setControls_Stop(String controls_Stop) {
		this.controls_Stop = controls_Stop;
	}

	public String getInfo_Distance() {
		return info_Distance;
	}

	public void setInfo_Distance(String info_Distance) {
		this.info_Distance = info_Distance;
	}

	public String getInfo_Duration() {
		return info_Duration;
	}

	public void setInfo_Duration(String info_Duration) {
		this.info_Duration = info_Duration;
	}

	public String getInfo_Pictures() {
		return info_Pictures;
	}

	public void setInfo_Pictures(String info_Pictures) {
		this.info_Pictures = info_Pictures;
	}

	public void setRelativePosPanel_Direction(String relativePosPanel_Direction) {
		this.relativePosPanel_Direction = relativePosPanel_Direction;
	}

	public void setRelativePosPanel_Speed(String relativePosPanel_Speed) {
		this.relativePosPanel_Speed = relativePosPanel_Speed;
	}

	public void setRelativePosPanel_Speed_fast(String relativePosPanel_Speed_fast) {
		this.relativePosPanel_Speed_fast = relativePosPanel_Speed_fast;
	}

	public void setRelativePosPanel_Speed_normal(String relativePosPanel_Speed_normal) {
		this.relativePosPanel_Speed_normal = relativePosPanel_Speed_normal;
	}

	public void setRelativePosPanel_Speed_slow(String relativePosPanel_Speed_slow) {
		this.relativePosPanel_Speed_slow = relativePosPanel_Speed_slow;
	}

}
