/*
 * Tests Civ2Data.setOffer end to end. An offer is built on one loaded copy of the sample game,
 * passed through object serialization into a second copy, checked and applied. Most tests then
 * save and reload that copy, so the assertions see what the save keeps. The tests cover gold,
 * techs, treaties, cities, maps, units with their follow-up offer, refusals, barbarian owners, and
 * repair from the previous turn's save.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * Civ 0 (Aldric II) makes a barter to civ 1 (Berin), who accepts it on the same save.
 */
class SetOfferTest {

	@Test
	void goldTechsAndTreatyChangeOnBothTribes() throws Exception {
		Civ2Data maker = SampleGame.load();
		Offer offer = SampleGame.offer(maker, 0, 1);
		offer.setGoldDemmanderTributer(100);
		offer.setGoldTributerDemmander(50);
		offer.setTechDemmanderTributer(new Technology[] { SampleGame.tech(maker, "Gunpowder") });
		offer.setTechTributerDemmander(new Technology[] { SampleGame.tech(maker, "Currency") });
		offer.setPeace();

		// This is a separate load from maker, so nothing the offer points to is shared with the
		// game it is applied to.
		Civ2Data data = SampleGame.load();
		Offer received = SampleGame.send(offer, data);
		assertTrue(received.checkOffer());
		// The counter is read before setOffer, because Gunpowder is the single tech civ 1 gains
		// and the counter must rise by exactly one.
		int counter = data.getTribe(1).getTechCounter();
		SetOfferReturned returned = data.setOffer(received);

		data = SampleGame.reload(SampleGame.save(data));
		Tribe demmander = data.getTribe(0), tributer = data.getTribe(1);
		// Civ 0 starts with 300 in the sample, pays 100 and receives 50, which leaves 250.
		assertEquals(300 - 100 + 50, demmander.getMoney());
		// Gunpowder sells Dunmoor's barracks for 30 gold
		assertEquals(500 + 100 - 50 + 30, tributer.getMoney());
		// Dunmoor is civ 1's city and Brisa is civ 0's, so the barracks sale touches only the civ
		// that learned Gunpowder.
		assertFalse(SampleGame.city(data, "Dunmoor").hasBarracks());
		assertTrue(SampleGame.city(data, "Brisa").hasBarracks());
		assertTrue(tributer.hasTech(SampleGame.tech(data, "Gunpowder")));
		assertTrue(demmander.hasTech(SampleGame.tech(data, "Currency")));
		assertEquals(counter + 1, tributer.getTechCounter());
		assertTrue(demmander.hasPeace(1) && tributer.hasPeace(0));

		// The Great Library (civ 2) takes what two other civs now know
		assertTrue(returned.greatLibraryThing);
		// In the sample, city 4 (Elstar, civ 2) holds the Great Library.
		assertEquals(2, data.whoHasGreatLibrary());
		// Both the order and the count of the returned techs are fixed here: Gunpowder first, then
		// Pottery, and nothing else.
		assertEquals("Gunpowder", returned.technologies[0].getName());
		assertEquals("Pottery", returned.technologies[1].getName());
		assertEquals(2, returned.technologies.length);
		assertTrue(data.getTribe(2).hasTech(SampleGame.tech(data, "Pottery")));
		// offer2 stays null here; the units test is where setOffer returns a follow-up offer.
		assertNull(returned.offer2);
	}

	@Test
	void citiesAndMapsChangeHands() throws Exception {
		Civ2Data maker = SampleGame.load();
		Offer offer = SampleGame.offer(maker, 0, 1);
		offer.setCitiesDemmanderTributer(new City[] { SampleGame.city(maker, "Brisa") });
		offer.setCitiesTributerDemmander(new City[] { SampleGame.city(maker, "Dunmoor") });
		offer.setCitiesMapTributerDemmander(true);
		// There is one flag per civ 0..6, indexed by civ number, and only civ 2's map is included.
		boolean[] foreigns = new boolean[7];
		foreigns[2] = true;
		offer.setForeignsMapDemmanderTributer(foreigns);

		Civ2Data data = SampleGame.load();
		// Civ 0 has not seen the sea south of Dunmoor, civ 1 has not seen the land around Elstar
		assertEquals(0, SampleGame.colour(data, 0, 13, 23));
		assertEquals(0, SampleGame.colour(data, 1, 27, 7));
		data.setOffer(SampleGame.send(offer, data));

		data = SampleGame.reload(SampleGame.save(data));
		assertEquals(1, SampleGame.city(data, "Brisa").getOwner());
		assertEquals(0, SampleGame.city(data, "Dunmoor").getOwner());
		assertTrue(SampleGame.city(data, "Dunmoor").knowsAbout(1));
		assertNotEquals(0, SampleGame.colour(data, 0, 13, 23));
		assertNotEquals(0, SampleGame.colour(data, 1, 27, 7));
	}

	@Test
	void unitsGoOverImmobilisedUntilTheFollowUpOfferFreesThem() throws Exception {
		Civ2Data maker = SampleGame.load();
		// Units 1 and 2 belong to civ 0 in the sample.
		Unit[] units = new Unit[] { maker.getUnits()[1], maker.getUnits()[2] };
		Offer offer = SampleGame.offer(maker, 0, 1);
		offer.setUnitsDemmanderTributer(units);
		// The coordinates travel with the units. The refusal test shows that a coordinate now
		// holding another civ's unit makes the offer fail its check.
		offer.setCoordinatesDemmanderTributer(new Coordinate[] { units[0].getCoordinate(), units[1].getCoordinate() });

		Civ2Data data = SampleGame.load();
		// The follow-up offer is re-stamped against the game as it stands after the transfer, in
		// the same way offer() stamps a new offer.
		Offer offer2 = data.setOffer(SampleGame.send(offer, data)).offer2;
		offer2.setSignature(data.getSignature());
		offer2.setGoldDemmander(data.getTribe(0).getMoney());
		offer2.setGoldTributer(data.getTribe(1).getMoney());
		// The save array is kept so that the turn can be edited in it further down.
		byte[] save = SampleGame.save(data);
		data = SampleGame.reload(save);
		for (int i = 1; i <= 2; i++) {
			assertEquals(1, data.getUnits()[i].getOwner());
			assertTrue(data.getUnits()[i].isInmobilized());
			assertTrue(data.getUnits()[i].knowsAbout(0));
		}
		// Too early: civ 1 is still in the same turn
		assertFalse(SampleGame.send(offer2, data).checkOffer());

		// Civ 1's next turn: turn 43, civ 0 has moved
		save[0x1C] = 43;
		// The save holds the turn as a 16-bit little-endian value at 0x1C, so writing 43 to the
		// low byte turns 42 into 43. The last-civ-moved byte stays 0.
		data = SampleGame.reload(save);
		Offer confirmed = SampleGame.send(offer2, data);
		assertTrue(confirmed.checkOffer());
		data.setOffer(confirmed);
		assertFalse(data.getUnits()[1].isInmobilized());
		assertFalse(data.getUnits()[2].isInmobilized());
		// Freeing the units leaves them with civ 1; they do not go back to civ 0.
		assertEquals(1, data.getUnits()[2].getOwner());
	}

	@Test
	void offerWhoseUnitIsNoLongerTheDemmandersIsRefused() throws Exception {
		Civ2Data maker = SampleGame.load();
		Offer offer = SampleGame.offer(maker, 0, 1);
		offer.setGoldDemmanderTributer(10);
		// civ 2's unit stands where civ 0's unit was
		offer.setCoordinatesDemmanderTributer(new Coordinate[] { maker.getUnits()[5].getCoordinate() });

		Civ2Data data = SampleGame.load();
		Offer received = SampleGame.send(offer, data);
		// The check fails because that coordinate now holds unit 5, which is civ 2's.
		assertFalse(received.checkOffer());
		assertThrows(NotOfferCheckedException.class, () -> data.setOffer(received));
		// 500 is civ 1's sample treasury, so the refused offer moved no gold.
		assertEquals(500, data.getTribe(1).getMoney());
	}

	@Test
	void demandedTechsAreCheckedAlsoWhenTechsAreOffered() throws Exception {
		Civ2Data data = SampleGame.load();
		Offer offer = SampleGame.offer(data, 0, 1);
		Technology gunpowder = SampleGame.tech(data, "Gunpowder");
		offer.setTechDemmanderTributer(new Technology[] { gunpowder });
		// civ 1 has no Gunpowder to give
		offer.setTechTributerDemmander(new Technology[] { gunpowder });
		Offer received = SampleGame.send(offer, data);
		assertFalse(received.checkOffer());
		// The error names the demanded tech even though the same offer also carries a tech in the
		// other direction.
		assertEquals(Offer.NON_TECH_DEMMANDED, received.getError());
	}

	@Test
	void offeringOneOfTwoUnitsOnASquareHandsOverOneUnit() throws Exception {
		Civ2Data data = SampleGame.load();
		Unit[] units = data.getUnits();
		// unit 2 becomes a second unit on unit 1's square
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Unit 1's record is copied into slot 2, which puts a second, identical unit on unit 1's
		// square.
		units[1].writeExternal(new DataOutputStream(bytes));
		units[2] = new Unit();
		units[2].readExternal(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		Offer offer = SampleGame.offer(data, 0, 1);
		offer.setUnitsDemmanderTributer(new Unit[] { units[1] });
		offer.setCoordinatesDemmanderTributer(new Coordinate[] { units[1].getCoordinate() });
		// Only one of the two matching units on that square may be handed over.
		assertEquals(1, SampleGame.send(offer, data).getUnitsDemmanderTributer().length);
	}

	@Test
	void barbarianUnitsAreFoundAgainAndBarbarianCitiesChangeHands() throws Exception {
		Civ2Data data = SampleGame.load();
		// Unit 7 is the sample's only barbarian unit, and its owner reads as -1.
		Unit barbarian = data.getUnits()[7];
		assertEquals(-1, barbarian.getOwner());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		new UnitToFile(barbarian).writeExternal(out);
		out.flush();
		UnitToFile read = new UnitToFile();
		read.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		// assertSame shows that getUnit returns the object already in the given array, not a new
		// one.
		assertSame(barbarian, read.getUnit(data.getUnits()));

		bytes = new ByteArrayOutputStream();
		SampleGame.city(data, "Brisa").writeExternal(new DataOutputStream(bytes));
		byte[] record = bytes.toByteArray();
		// Owners are stored one above the civ number after 4 coordinate bytes and 4 flag bytes, so
		// a stored 0 must read back as -1.
		record[8] = 0; // stored owner: the barbarians
		City city = new City();
		city.readExternal(new DataInputStream(new ByteArrayInputStream(record)));
		assertEquals(-1, city.getOwner());
		city.setOwner(1);
		assertEquals(1, city.getOwner());
	}

	@Test
	void repairPutsBackProductionAndShieldsOfThatCivOnly() throws Exception {
		Civ2Data data = SampleGame.load();
		// PREVIOUS.NET is the same game one turn earlier. In it, the cities of civs 0 and 1 hold
		// other production and stored shields.
		Civ2Data previous = SampleGame.load(new File(SampleGame.DIR, "PREVIOUS.NET"));
		int turn = data.getTurnNumber();
		assertEquals(turn - 1, previous.getTurnNumber());
		// Example: Ardenne (civ 0) holds 12 shields now and 6 before, so after repair it holds 6.
		// Dunmoor (civ 1) holds 8 now and 2 before, and it keeps 8.
		data.repair(0, previous);
		data = SampleGame.reload(SampleGame.save(data));
		City[] cities = data.getCities(), before = previous.getCities();
		// Cities are compared by index, since both saves list them in the same order.
		for (int i = 0; i < cities.length; i++) {
			boolean same = cities[i].getCurrentProduction() == before[i].getCurrentProduction()
					&& cities[i].getShields() == before[i].getShields();
			assertEquals(cities[i].getOwner() != 1, same, cities[i].getName());
		}
	}
}
