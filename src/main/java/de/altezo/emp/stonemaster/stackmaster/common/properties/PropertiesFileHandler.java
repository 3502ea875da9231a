package de.altezo.emp.stonemaster.stackmaster.common.properties;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Reads properties files, encoded in UTF-8.
 */
public class PropertiesFileHandler {
	private static final Logger LOGGER = Logger.getLogger(PropertiesFileHandler.class);

	/**
	 * A missing or unreadable file is logged and gives empty Properties.
	 */
	protected Properties readProperties(File file) {
		Properties properties = new Properties();
		// Properties.load(InputStream) would assume ISO-8859-1, so a UTF-8 reader is passed
		// instead.
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException | IllegalArgumentException e) {
			LOGGER.error("Properties file \"" + file.getAbsolutePath() + "\" is not readable", e);
			// A read that fails partway may already have loaded some keys; clearing them keeps the
			// rule that a failure gives empty Properties.
			properties.clear();
		}
		return properties;
	}

}
