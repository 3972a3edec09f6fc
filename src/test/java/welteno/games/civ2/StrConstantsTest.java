/*
 * Checks StrConstants' translation tables through reflection. Every public String[] field must
 * hold one entry per language, indexed 0 to POLISH. Some texts must also not repeat another text,
 * be empty, or end in a label.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class StrConstantsTest {

	@Test
	void everyTextHasOneEntryForEachOfTheSixLanguages() throws Exception {
		for (Field f : StrConstants.class.getFields()) {
			if (f.getType() == String[].class) {
				// POLISH is the last language index, so each table needs POLISH + 1 entries.
				// f.get(null) works only because the fields are static.
				assertEquals(StrConstants.POLISH + 1, ((String[]) f.get(null)).length, f.getName());
			}
		}
	}

	@Test
	void eachLanguageShowsItsOwnMessageNotAnotherWord() {
		for (int i = 0; i <= StrConstants.POLISH; i++) {
			assertNotEquals(StrConstants.STR_GERMAN[i], StrConstants.STR_GREAT_LIBRARY[i]);
			assertNotEquals(StrConstants.STR_BUTTON_PREV[i], StrConstants.STR_BUTTON_PREVIEW[i]);
			assertFalse(StrConstants.STR_DELAYED_OFFER[i].isEmpty(), "delayed offer " + i);
			String peace = StrConstants.STR_CURRENT_PEACE[i].toUpperCase();
			// The upper-cased peace text must not end with a colon or with that language's "none"
			// word.
			assertFalse(peace.endsWith(":") || peace.endsWith(StrConstants.STR_NONE[i]), "peace " + i);
		}
	}
}
