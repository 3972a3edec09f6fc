/*
 * Draws maps of the sample game and checks their size, the colours of owned, ocean and unseen
 * squares, the nearest-city colouring options, and distance across the map's wrapping edge.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class AutoMapTest {

	/**
	 * Plain 24-bit RGB values, compared with pixels whose alpha byte is masked off.
	 */
	private static final int CIV0 = 0xD02020, CIV1 = 0xF0C828, OCEAN = 0x68B4EC, LAND = 0x549834;

	@Test
	void seenSquaresTakeTheOwnersColourOceanIsBlueUnseenBlack() throws Exception {
		Civ2Data data = SampleGame.load();
		BufferedImage image = data.getMap().getImage(0, 4, 4, false, true, data, 0);
		assertEquals(4 * 40, image.getWidth());
		assertEquals(4 * 26, image.getHeight());
		assertEquals(CIV0, SampleGame.colour(data, 0, 6, 6)); // Ardenne
		assertEquals(CIV1, SampleGame.colour(data, 0, 6, 19)); // Corvel, known to civ 0
		assertEquals(OCEAN, SampleGame.colour(data, 0, 1, 6));
		// A square civ 0 has never seen stays black.
		assertEquals(0, SampleGame.colour(data, 0, 30, 20));
	}

	@Test
	void nearestCityColouringFollowsContinentAndDistance() throws Exception {
		Civ2Data data = SampleGame.load();
		// An unowned square of the east seen by civ 1, which knows only cities of the west
		assertEquals(LAND, pixel(data, true, 0));
		assertEquals(CIV1, pixel(data, false, 0));
		assertEquals(LAND, pixel(data, false, 10));
	}

	private int pixel(Civ2Data data, boolean sameContinent, int distance) {
		// Pixel (24, 14) of the one-by-one-scale image; the mask drops alpha so it equals the RGB
		// constants.
		return data.getMap().getImage(1, 1, 1, true, sameContinent, data, distance).getRGB(24, 14) & 0xFFFFFF;
	}

	@Test
	void distanceWrapsAroundTheMap() {
		// With 40 as the last argument, second values 0 and 78 are 2 apart across the seam in
		// either order, while 10 and 20 do not wrap and are 10 apart.
		assertEquals(2, new Coordinate(5, 0).distance(new Coordinate(5, 78), 40));
		assertEquals(2, new Coordinate(5, 78).distance(new Coordinate(5, 0), 40));
		assertEquals(10, new Coordinate(5, 10).distance(new Coordinate(5, 20), 40));
	}
}
