package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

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

	private static String check(String path) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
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
