/*
 * Loads the sample save and checks a byte-identical round trip, leader and tribe names, passwords,
 * technology comparison, the closest city a civilization knows, and the refusal of a non-save file
 * and of city images that are not pictures. Tests that alter files first copy the game folder into
 * a temporary directory.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welteno.utils.image.BMPReader;

class Civ2DataTest {

	/**
	 * A fresh directory per test; copySample creates "game" inside it, so each test can call
	 * copySample only once.
	 */
	@TempDir
	Path tmp;

	@Test
	void saveReadAndWrittenBackIsByteIdentical() throws Exception {
		byte[] file = Files.readAllBytes(new File(SampleGame.DIR, "GAME.NET").toPath());
		// Loading and saving with no change must give back every byte of the file.
		assertArrayEquals(file, SampleGame.save(SampleGame.load()));
	}

	@Test
	void leadersInPlayWithRulesNamesWhereTheSaveHasNone() throws Exception {
		Civ2Data data = SampleGame.load();
		// Seven leader slots; the unused ones read as empty strings.
		assertArrayEquals(new String[] { "Aldric II", "Berin", "Cyra", "Dorran", "", "", "" }, data.getNameLeader());
		assertEquals("Valdorians", data.getTribe(0).getNameTribe());
		// civ 2 has no names in the save: a female leader of rules tribe 2
		assertEquals("Elstari", data.getTribe(2).getNameTribe());
		assertEquals(42, data.getTurnNumber());
		// The printable turn puts an underscore before the number, so 42 becomes "_42".
		assertEquals("_42", data.getTurnNumberPrintable());
	}

	@Test
	void passwords() throws Exception {
		Civ2Data data = SampleGame.load();
		assertTrue(data.equalPassword(1, "secret"));
		// The check is case-sensitive.
		assertFalse(data.equalPassword(1, "Secret"));
		// Civ 0 has no password, so asking throws instead of returning false.
		assertThrows(NotPasswordProtectedException.class, () -> data.equalPassword(0, "secret"));
		data.setPassword(0, "hidden");
		// The new password survives a save and reload, and civ 1's password is left as it was.
		Civ2Data again = SampleGame.reload(SampleGame.save(data));
		assertTrue(again.equalPassword(0, "hidden"));
		assertEquals("secret", again.getCivPassword(1));
	}

	@Test
	void techAdvantageListsWhatOneHasAndTheOtherLacks() throws Exception {
		Civ2Data data = SampleGame.load();
		Technology[] advantage = data.getTechAdvantage(1, 0);
		assertEquals(2, advantage.length);
		for (int i = 0; i < advantage.length; i++) {
			assertTrue(data.getTribe(1).hasTech(advantage[i]));
			assertFalse(data.getTribe(0).hasTech(advantage[i]));
		}
		// Civs 1 and 2 give null here, not an empty array.
		assertNull(data.getTechAdvantage(1, 2));
	}

	@Test
	void closestCityIsOneTheCivKnows() throws Exception {
		Civ2Data data = SampleGame.load();
		// Next to Elstar (civ 2, east): civ 0 knows it, civ 1 does not
		Coordinate nearElstar = new Coordinate(7, 2 * 27 + 1);
		assertEquals("Elstar", data.getClosestKnowBy(0, nearElstar).getName());
		// Civ 1 does not know Elstar, so its closest known city belongs to another civilization.
		assertNotEquals(2, data.getClosestKnowBy(1, nearElstar).getOwner());
		assertNull(data.getClosestSameContinentKnowBy(1, nearElstar));
		// The map wraps: from its east edge, Ardenne in the far west is nearer than Elstar
		assertEquals("Ardenne", data.getClosestKnowBy(0, new Coordinate(6, 78)).getName());
	}

	@Test
	void aFileThatIsNotASaveIsRefused() throws Exception {
		// A text file with a .NET name is refused because it lacks the save signature.
		Path text = Files.writeString(copySample().resolve("NOTES.NET"), "Turn 42: send the barter to Berin.\n");
		assertThrows(NotNetFormatException.class, () -> SampleGame.load(text.toFile()));
	}

	@Test
	void citiesImageThatIsNotAnImageIsRefused() throws Exception {
		Path dir = copySample();
		Files.writeString(dir.resolve("CITIES.BMP"), "not a picture");
		assertThrows(NotCitiesFormatException.class, () -> SampleGame.load(dir.resolve("GAME.NET").toFile()));
		// Only once the BMP is gone is the GIF read, and a GIF that is not a picture is refused
		// too.
		Files.delete(dir.resolve("CITIES.BMP"));
		Files.writeString(dir.resolve("CITIES.GIF"), "not a picture either");
		assertThrows(NotCitiesFormatException.class, () -> SampleGame.load(dir.resolve("GAME.NET").toFile()));
	}

	@Test
	void citiesGifGivesTheColoursWhenThereIsNoBmp() throws Exception {
		Path dir = copySample();
		File bmp = dir.resolve("CITIES.BMP").toFile();
		// The GIF is made from the sample BMP, so both loads must give the same square colours.
		ImageIO.write(BMPReader.readBMP(new FileImageInputStream(bmp)), "gif", dir.resolve("CITIES.GIF").toFile());
		Files.delete(bmp.toPath());
		Civ2Data fromGif = SampleGame.load(dir.resolve("GAME.NET").toFile());
		Civ2Data fromBmp = SampleGame.load();
		// Ardenne's square, owned by civ 0
		assertEquals(SampleGame.colour(fromBmp, 0, 6, 6), SampleGame.colour(fromGif, 0, 6, 6));
		assertEquals(0xD02020, SampleGame.colour(fromGif, 0, 6, 6));
	}

	private Path copySample() throws Exception {
		Path dir = Files.createDirectory(tmp.resolve("game"));
		// The three files a game folder needs: the save, the rules and the cities image.
		for (String name : Arrays.asList("GAME.NET", "RULES.TXT", "CITIES.BMP"))
			Files.copy(new File(SampleGame.DIR, name).toPath(), dir.resolve(name));
		return dir;
	}
}
