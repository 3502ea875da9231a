/*
 * Builds the service on the languages folder and checks that it finds two ids, reads the German
 * reset label, and gives a null text for an id with no file.
 */
package de.altezo.emp.stonemaster.stackmaster.common.language.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class LanguageServiceTest {

	@Test
	public void everyFileOfTheFolderIsALanguageAndAMissingOneGivesNoTexts() {
		LanguageService languageService = new LanguageService(new File("languages"));
		assertEquals(2, languageService.getAvailableLanguageIds().size());
		assertEquals("Zurücksetzen", languageService.get("de").getControls_Reset());
		assertNull(languageService.get("fr").getControls_Reset());
	}

}
