/*
 * Builds the main window's content and wires up the connection flow. A CommPortIdentifierWatcher
 * started in the constructor reports changes in the serial port list, and these are copied into
 * the port combo box on the Swing event thread. Pressing the connect button opens the selected
 * port, wraps it in a ComCommunicator that shares this panel's ComConnectionProperties, and hands
 * it to the auto-mode panel. The language menu offers one item per language id of the
 * LanguageService and relabels the menu, the connect button and the auto-mode panel. The texts for
 * id "de" are loaded at start.
 */
package de.altezo.emp.stonemaster.stackmaster.controller.ui.swing;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;
import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguageProperties;
import de.altezo.emp.stonemaster.stackmaster.common.language.service.LanguageService;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.command.ComCommunicator;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.ComConnection;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.CommPortIdentifierNotificationEvent;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.CommPortIdentifierNotificationListener;
import de.altezo.emp.stonemaster.stackmaster.controller.comport.connection.CommPortIdentifierWatcher;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.Logger;

/**
 * The program's window content: the connect area, the auto-mode panel and the state line, with
 * the language menu beside it.
 */
public class StackMaster extends JPanel implements CommPortIdentifierNotificationListener {

	private static final long serialVersionUID = 4406224017851264536L;
	private static final Logger LOGGER = Logger.getLogger(StackMaster.class);

	private final JMenuBar menuBar = new JMenuBar();
	private final JMenu languageMenu = new JMenu();
	private final JComboBox<String> portBox = new JComboBox<String>();
	private final JButton connectButton = new JButton();
	private final JLabel stateLine = new JLabel(" ");
	/**
	 * One settings object, shared by the auto-mode panel and by every communicator that connect
	 * creates.
	 */
	private final ComConnectionProperties properties = new ComConnectionProperties();
	private final AutoModePanel autoModePanel;

	public StackMaster(final LanguageService languageService) {
		super(new BorderLayout());

		// Each item captures its own languageId and asks the service for the texts anew on each
		// click.
		for (final String languageId : languageService.getAvailableLanguageIds()) {
			JMenuItem languageItem = new JMenuItem(languageId);
			languageItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setLanguage(languageService.get(languageId));
				}
			});
			languageMenu.add(languageItem);
		}
		menuBar.add(languageMenu);

		// The port box column fills and grows with the width, and the button sits 10 pixels to its
		// right.
		JPanel connectArea = new JPanel(new MigLayout("", "[fill,grow]10[fill]", "[]"));
		connectArea.add(portBox);
		connectArea.add(connectButton);
		connectButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				connect();
			}
		});
		add(connectArea, BorderLayout.NORTH);

		// The panel is built with the "de" texts, and setLanguage below then labels the menu and
		// the button with the same texts.
		LanguageProperties languageProperties = languageService.get("de");
		autoModePanel = new AutoModePanel(properties, stateLine, languageProperties);
		add(autoModePanel, BorderLayout.CENTER);
		add(stateLine, BorderLayout.SOUTH);
		// Must come after autoModePanel is assigned, since setLanguage forwards to it.
		setLanguage(languageProperties);

		// Events from the watcher arrive on its timer thread, not on the Swing event thread.
		CommPortIdentifierWatcher watcher = new CommPortIdentifierWatcher();
		watcher.addCommPortIdentifierNotificationListener(this);
		watcher.start();
	}

	private void setLanguage(LanguageProperties languageProperties) {
		languageMenu.setText(languageProperties.getMenu_Languages());
		connectButton.setText(languageProperties.getConnectArea_ConnectButton());
		autoModePanel.setLanguage(languageProperties);
	}

	private void connect() {
		String portName = (String) portBox.getSelectedItem();
		// Null when the box is empty, for example before the watcher's first report or when no
		// port exists.
		if (portName == null) {
			stateLine.setText("Kein Port gewählt");
			return;
		}
		try {
			// If opening fails, ComConnection throws before a communicator exists, so the
			// auto-mode panel keeps whatever communicator it had.
			autoModePanel.setCommunicator(new ComCommunicator(new ComConnection(portName), properties));
			stateLine.setText("Verbunden mit " + portName);
		} catch (Exception e) {
			LOGGER.error("Port " + portName + " does not open", e);
			stateLine.setText("Port " + portName + " lässt sich nicht öffnen: " + e);
		}
	}

	@Override
	public void handleCommPortIdentifierNotificationEvent(final CommPortIdentifierNotificationEvent event) {
		// The new model is built on the watcher thread, and only the swap runs on the event
		// thread. DefaultComboBoxModel selects the first element added, so after each change the
		// first port is selected, whatever was chosen before.
		final DefaultComboBoxModel<String> portNames = new DefaultComboBoxModel<String>();
		for (CommPortIdentifier identifier : event.getCommPortIdentifiers()) {
			portNames.addElement(identifier.getName());
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				portBox.setModel(portNames);
			}
		});
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Language files are looked up in a directory named languages, relative to the
				// working directory.
				StackMaster stackMaster = new StackMaster(new LanguageService(new File("languages")));
				JFrame frame = new JFrame("StackMaster");
				// The menu bar is a field of the panel but only shows once it is placed on the
				// frame here.
				frame.setJMenuBar(stackMaster.menuBar);
				frame.setContentPane(stackMaster);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

}
