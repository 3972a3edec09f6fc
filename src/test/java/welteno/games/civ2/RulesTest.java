/*
 * Tests for Rules. The console check runs through main with a sample path fed on standard input,
 * and its printed output is captured and searched. Rules text is also read straight from memory
 * through readExternal, either unchanged or cut short or edited first. The sample rules text is
 * loaded raw, so each test can alter it before reading.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The console check of a RULES.TXT, which reads the file's path from standard input. */
class RulesTest {

	@Test
	void consoleCheckPrintsTheLeadersAndWhatEndsTheGreatLibrary() {
		String out = check(new File(SampleGame.DIR, "RULES.TXT").getPath());
		assertTrue(out.contains("The leaders names:"));
		assertTrue(out.contains("Aldric"));
		assertTrue(out.contains("Great Library expires with: University"));
	}

	@Test
	void consoleCheckOfAMissingFileSaysSo() {
		assertTrue(check(new File(SampleGame.DIR, "NONE.TXT").getPath()).contains("File not found!"));
	}

	@Test
	void rulesThatEndBeforeASectionIsClosedAreRefused() throws Exception {
		String text = rules();
		// Cutting the text just before the @ENDOFRULES marker leaves the last section open, and
		// readExternal must throw rather than return partial rules.
		assertThrows(NotRulesFormatException.class, () -> read(text.substring(0, text.indexOf("@ENDOFRULES"))));
	}

	@Test
	void theGreatLibraryEnderIsFoundPastTechnologiesThatAreNotLoaded() throws Exception {
		// Air Fleets, before University, becomes a placeholder that is not loaded
		Rules rules = read(rules().replace("Air Fleets, 1, 0, Fli, Rad,", "Air Fleets, 1, 0, no, no,"));
		// The edit leaves University's own line untouched, so the lookup has to skip the unloaded
		// placeholder to reach it.
		assertEquals("University", rules.getGreatLibraryObsolescene().getName());
	}

	private static String rules() throws Exception {
		// ISO-8859-1 maps every byte to exactly one char and back, so read's getBytes returns the
		// file's original bytes, including any non-ASCII ones.
		return new String(Files.readAllBytes(new File(SampleGame.DIR, "RULES.TXT").toPath()), StandardCharsets.ISO_8859_1);
	}

	private static Rules read(String text) throws Exception {
		Rules rules = new Rules();
		rules.readExternal(new DataInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1))));
		return rules;
	}

	private static String check(String path) {
		// The real standard streams are saved here and restored in finally, so a throwing main
		// cannot leave later tests reading and printing through the fake ones.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// The path is fed in as one line of input, with a newline after it, as a typed answer
			// would be.
			System.setIn(new ByteArrayInputStream((path + "\n").getBytes()));
			System.setOut(new PrintStream(printed, true));
			Rules.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}
}
