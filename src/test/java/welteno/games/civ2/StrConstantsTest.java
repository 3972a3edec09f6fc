package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class StrConstantsTest {

	@Test
	void everyTextHasOneEntryForEachOfTheSixLanguages() throws Exception {
		for (Field f : StrConstants.class.getFields()) {
			if (f.getType() == String[].class) {
				assertEquals(StrConstants.POLISH + 1, ((String[]) f.get(null)).length, f.getName());
			}
		}
	}
}
