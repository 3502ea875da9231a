/*
 * Finds the languages that a folder offers and loads each one's labels on first request. The
 * constructor lists the folder once and records each entry's name, without its last extension, as
 * an id. get builds the id plus .properties in the same folder, reads it through the file handler
 * and keeps the result in a map. Later calls for that id are served from the map without touching
 * the file.
 */
package de.altezo.emp.stonemaster.stackmaster.common.language.service;

import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguageProperties;
import de.altezo.emp.stonemaster.stackmaster.common.language.properties.LanguagePropertiesFileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Service for managing the languages of this programm
 */
public class LanguageService {

	private static final Logger LOGGER = Logger.getLogger(LanguageService.class);

	/** available languages are saved here **/
	private List<String> availableLanguageIds;

	/** This map is used for caching the languages **/
	private Map<String, LanguageProperties> languagePropertiesMap;
	private LanguagePropertiesFileHandler languagePropertiesFileHandler;
	private File languageFolder;

	public LanguageService(File languageFolder) {
		super();
		this.languageFolder = languageFolder;
		languagePropertiesMap = new HashMap<String, LanguageProperties>();
		availableLanguageIds = new ArrayList<String>();
		languagePropertiesFileHandler = new LanguagePropertiesFileHandler();

		// Scanning happens only here, so files added to the folder later are not listed until a
		// new service is built.
		fillAvailableLanguageIds(languageFolder);
	}

	private void fillAvailableLanguageIds(File languageFolder) {
		File[] listOfFiles = languageFolder.listFiles();

		if (listOfFiles != null) {
			for (File file : listOfFiles) {
				// Every folder entry counts, directories and non-properties files included;
				// de.properties gives the id de, and notes.txt gives notes.
				String languageId = getBaseName(file.getName());
				LOGGER.info("Languagefile \"" + file.getAbsolutePath() + "\" is available");
				availableLanguageIds.add(languageId);
			}
		} else {
			LOGGER.error("Folder " + languageFolder.getAbsolutePath() + " is not available");
		}

	}

	/**
	 * Cuts at the last dot: en.backup.properties gives en.backup, and a name without a dot, such
	 * as README, is returned whole.
	 */
	private String getBaseName(String fileName) {
		int index = fileName.lastIndexOf('.');
		if (index == -1) {
			return fileName;
		} else {
			return fileName.substring(0, index);
		}
	}

	public boolean isAvailable(String languageId) {

		boolean isAvailable = false;

		for (String availableLanguageId : availableLanguageIds) {
			if (availableLanguageId.equals(languageId)) {
				isAvailable = true;
				break;
			}
		}

		return isAvailable;
	}

	/**
	 * Does not consult isAvailable first, so an id outside the scanned list still gets a file path
	 * built and read, and whatever the handler returns is cached under that id.
	 */
	public LanguageProperties get(String languageId) {
		LanguageProperties languageProperties = null;

		LOGGER.info("try to get language with id \"" + languageId + "\"");

		if (languagePropertiesMap.containsKey(languageId)) {
			LOGGER.info("from caching");
			languageProperties = languagePropertiesMap.get(languageId);
		} else {
			File file = new File(languageFolder.getAbsolutePath() + File.separator + languageId + ".properties");
			LOGGER.info("from properties file\"" + file.getAbsolutePath() + "\"");
			languageProperties = languagePropertiesFileHandler.read(file);
			languagePropertiesMap.put(languageId, languageProperties);
		}

		return languageProperties;
	}

	/**
	 * Returns the live list itself, so changes a caller makes to it also change what isAvailable
	 * reports.
	 */
	public List<String> getAvailableLanguageIds() {
		return availableLanguageIds;
	}

}
