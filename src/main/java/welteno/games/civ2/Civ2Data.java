/*
 * Loading is strictly sequential. RULES.TXT is read first, then the save: header, tribe names,
 * tribe tech and money, map, units, cities, passwords and the remaining tail, and last the civ
 * colours from the CITIES image. writeExternal emits the same sections in the same order, and the
 * raw header and tail bytes are kept verbatim, so a read followed by a write keeps everything this
 * class does not decode. Numbers are read from the header with getShort at the fixed offsets
 * below. setOffer applies a checked Offer to tribes, cities, units and map, and then grants any
 * Great Library techs.
 */
package welteno.games.civ2;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageInputStream;

import welteno.utils.Util;
import welteno.utils.image.BMPReader;
import welteno.utils.image.NotBMPFormatException;

/**
 * A multiplayer save (.NET) with the RULES.TXT and CITIES.BMP/GIF of its folder. Everything the
 * program reads or changes of a game goes through this class, which writes the save back with the
 * same layout it was read with.
 */
public class Civ2Data {

	/**
	 * Compared with the first 8 bytes of the save, decoded as ISO-8859-1 at one character per
	 * byte.
	 */
	private static final String SIGNATURE = "CIVILIZE";

	/** Size of everything before the tribe name records: signature, version and settings */
	private static final int SIZE_HEADER = 0x248;
	/**
	 * Byte offsets into header. Two-byte values are read little-endian by getShort.
	 */
	private static final int TURN = 0x1C;
	private static final int LAST_CIV_MOVED = 0x2A;
	private static final int CIVS_IN_PLAY = 0x2C;
	private static final int NUMBER_UNITS = 0x3A;
	private static final int NUMBER_CITIES = 0x3C;
	/**
	 * A table of 16-bit city indexes, two bytes per wonder. The Great Library entry is at 0x10A +
	 * 2 * 4 = 0x112.
	 */
	private static final int WONDERS = 0x10A;
	private static final int GREAT_LIBRARY = 4;
	/**
	 * A wonder table entry holding this value has no city.
	 */
	private static final int NO_WONDER = 0xFFFF;

	private static final int CIVS = 7;
	/**
	 * Each password is a fixed 32-byte ASCII field, both when read and when written.
	 */
	private static final int SIZE_PASSWORD = 32;

	/** Pixel row of CITIES.BMP/GIF that holds the civ colours; x is the civ, 7 the barbarians */
	private static final int COLOUR_ROW = 0;

	/**
	 * Kept whole and written back unchanged, so values not decoded here survive a save.
	 */
	private byte[] header = new byte[SIZE_HEADER];
	/** tribes[0] are the barbarians, tribes[civ + 1] civ 0..6 */
	private Tribe[] tribes = new Tribe[CIVS + 1];
	private Map map;
	private Unit[] units;
	private City[] cities;
	private String[] passwords = new String[CIVS];
	/**
	 * Every byte after the passwords, up to the end of the file, written back as read.
	 */
	private byte[] tail;
	private Rules rules = new Rules();

	public Civ2Data(DataInputStream net, DataInputStream rulesInput, FileImageInputStream citiesInput, boolean bmp)
			throws IOException, NotNetFormatException, NotCitiesFormatException, NotRulesFormatException {
		try {
			// The rules come first because the tribe loop below takes the leader and tribe names
			// from them.
			rules.readExternal(rulesInput);
		} catch (ClassNotFoundException e) {
			throw new NotRulesFormatException();
		}

		// A file shorter than the signature is not a save either.
		byte[] signature = net.readNBytes(SIGNATURE.length());
		if (!SIGNATURE.equals(new String(signature, "ISO-8859-1")))
			throw new NotNetFormatException();
		// The signature is put back at the start of header, so the offsets above count from the
		// start of the file. readFully throws EOFException if the file ends before 0x248 bytes.
		System.arraycopy(signature, 0, header, 0, signature.length);
		net.readFully(header, signature.length, SIZE_HEADER - signature.length);

		for (int i = 0; i < tribes.length; i++) {
			tribes[i] = new Tribe();
			// Tribe i gets index i - 1, the same shift that getTribe undoes, so the barbarians at
			// tribes[0] get -1.
			tribes[i].setIndex(i - 1);
		}
		// Names exist only for civs 0..6, but the tech and money records that follow cover all
		// eight tribes, barbarians first. This order must match writeExternal.
		for (int civ = 0; civ < CIVS; civ++)
			getTribe(civ).readTribeName(net);
		for (int i = 0; i < tribes.length; i++)
			tribes[i].readTribeTechMoney(net);
		for (int civ = 0; civ < CIVS; civ++) {
			Tribe tribe = getTribe(civ);
			int number = tribe.getTribeNumber();
			// Uses the tribe number stored in the save, not the civ slot, to look up the rules
			// names.
			tribe.setRulesNameLeader(tribe.isMale() ? rules.getLeaderMaleName(number) : rules.getLeaderFemaleName(number));
			tribe.setRulesNameTribe(rules.getNameTribe(number));
			tribe.setRulesNameTribeAdjective(rules.getNameTribeAdjective(number));
		}

		map = new Map();
		map.readExternal(net);

		// The unit and city counts come from the header, so the records below must match them or
		// the later sections are read from the wrong place.
		units = new Unit[getShort(NUMBER_UNITS)];
		for (int i = 0; i < units.length; i++) {
			units[i] = new Unit();
			units[i].readExternal(net);
			units[i].setMap(map);
		}
		cities = new City[getShort(NUMBER_CITIES)];
		for (int i = 0; i < cities.length; i++) {
			cities[i] = new City();
			cities[i].readExternal(net);
			// Each city's id is its position in cities, the same index the wonder table uses.
			cities[i].setId(i);
		}
		for (int civ = 0; civ < CIVS; civ++)
			passwords[civ] = Util.readASCII(net, SIZE_PASSWORD);
		tail = net.readAllBytes();

		// Runs last because it stores the colours in map, which exists only after the map has been
		// read.
		readColours(citiesInput, bmp);
	}

	private void readColours(FileImageInputStream citiesInput, boolean bmp) throws IOException, NotCitiesFormatException {
		BufferedImage image;
		try {
			if (bmp)
				image = BMPReader.readBMP(citiesInput);
			else
				image = ImageIO.read(citiesInput);
		} catch (NotBMPFormatException e) {
			throw new NotCitiesFormatException();
		}
		// ImageIO.read returns null when no reader fits the file. Eight columns (x 0..7) are
		// needed, so any width up to 7 is refused.
		if (image == null || image.getWidth() <= CIVS)
			throw new NotCitiesFormatException();
		for (int x = 0; x <= CIVS; x++) {
			int rgb = image.getRGB(x, COLOUR_ROW);
			// getRGB packs ARGB into an int. The shifts take red, green and blue, so 0xFF102030
			// becomes {0x10, 0x20, 0x30}.
			map.setCivColour(new int[] { (rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF }, x);
		}
	}

	/**
	 * Writes the same sections, in the same order, as the constructor reads them. Rules and
	 * colours are not part of the save and are not written.
	 */
	public void writeExternal(DataOutput out) throws IOException {
		out.write(header);
		for (int civ = 0; civ < CIVS; civ++)
			getTribe(civ).writeTribeName(out);
		for (int i = 0; i < tribes.length; i++)
			tribes[i].writeTribeTechMoney(out);
		map.writeExternal(out);
		for (int i = 0; i < units.length; i++)
			units[i].writeExternal(out);
		for (int i = 0; i < cities.length; i++)
			cities[i].writeExternal(out);
		for (int civ = 0; civ < CIVS; civ++)
			Util.writeASCII(out, passwords[civ], SIZE_PASSWORD);
		out.write(tail);
	}

	private int getShort(int offset) {
		// Little-endian: the bytes 0x2A, 0x01 give 0x2A + (0x01 << 8) = 298.
		return (header[offset] & 0xFF) + ((header[offset + 1] & 0xFF) << 8);
	}

	/**
	 * @param civ 0..6, or Util.BARBARIAN_CIV
	 */
	public Tribe getTribe(int civ) {
		// Any civ outside -1..6 gives ArrayIndexOutOfBoundsException.
		return tribes[civ + 1];
	}

	public Rules getRules() {
		return rules;
	}

	public Map getMap() {
		return map;
	}

	public Unit[] getUnits() {
		return units;
	}

	public City[] getCities() {
		return cities;
	}

	private boolean isInPlay(int civ) {
		// Civ k is bit k + 1 of the byte at CIVS_IN_PLAY; for example, civ 2 is tested with mask
		// 0x08.
		return (header[CIVS_IN_PLAY] & (1 << (civ + 1))) != 0;
	}

	/**
	 * @return the leader name of each civ 0..6, "" for a civ not in play
	 */
	public String[] getNameLeader() {
		String[] names = new String[CIVS];
		for (int civ = 0; civ < CIVS; civ++)
			names[civ] = isInPlay(civ) ? getTribe(civ).getNameLeader() : "";
		return names;
	}

	public int getTurnNumber() {
		return getShort(TURN);
	}

	/**
	 * @return the turn as it goes into a file name, for example "_42"
	 */
	public String getTurnNumberPrintable() {
		return "_" + getTurnNumber();
	}

	public int getLastCivMoved() {
		return header[LAST_CIV_MOVED] & 0xFF;
	}

	/**
	 * The map header names the game and stays the same from turn to turn.
	 */
	public int[] getSignature() {
		// Each 16-bit map header value is split little-endian into two entries. Util.LEN_SIGNATURE
		// must be at least twice the map header length, and any entries past that stay 0.
		int[] mapHeader = map.getHeader();
		int[] signature = new int[Util.LEN_SIGNATURE];
		for (int i = 0; i < mapHeader.length; i++) {
			signature[2 * i] = mapHeader[i] & 0xFF;
			signature[2 * i + 1] = (mapHeader[i] >> 8) & 0xFF;
		}
		return signature;
	}

	public String getCivPassword(int civ) {
		return passwords[civ];
	}

	public void setPassword(int civ, String password) {
		passwords[civ] = password;
	}

	public boolean equalPassword(int civ, String password) throws NotPasswordProtectedException {
		// An empty password means the civ has none, which is reported by exception rather than by
		// matching an empty input. The comparison is case-sensitive.
		if (passwords[civ].equals(""))
			throw new NotPasswordProtectedException();
		return passwords[civ].equals(password);
	}

	/**
	 * @return the rules techs that civ1 has and civ2 lacks, null when there are none
	 */
	public Technology[] getTechAdvantage(int civ1, int civ2) {
		// Only techs listed in the rules are considered. Callers must handle the null returned
		// when civ2 already has all of them.
		Technology[] techs = getTribe(civ1).getTechs(rules.getTechnologies());
		ArrayList advantage = new ArrayList();
		for (int i = 0; i < techs.length; i++) {
			if (!getTribe(civ2).hasTech(techs[i]))
				advantage.add(techs[i]);
		}
		if (advantage.size() == 0)
			return null;
		return (Technology[]) advantage.toArray(new Technology[0]);
	}

	public City getClosestKnowBy(int civ, Coordinate c) {
		return getClosest(civ, c, false);
	}

	public City getClosestSameContinentKnowBy(int civ, Coordinate c) {
		return getClosest(civ, c, true);
	}

	/**
	 * @return true when the city is on the map and civ owns it or knows about it
	 */
	private boolean isKnownBy(City city, int civ) {
		return city.exists(map) && (city.getOwner() == civ || city.knowsAbout(civ));
	}

	/**
	 * Of the cities on the map that civ owns or knows about, the nearest to c.
	 */
	private City getClosest(int civ, Coordinate c, boolean sameContinent) {
		City closest = null;
		// Read only once closest is set. The strict < keeps the earlier city in the array when two
		// are at the same distance.
		double closestDistance = 0;
		for (int i = 0; i < cities.length; i++) {
			City city = cities[i];
			if (!isKnownBy(city, civ))
				continue;
			if (sameContinent && !map.areInTheSameContinent(city.getCoordinate(), c))
				continue;
			double distance = map.distance(city.getCoordinate(), c);
			if (closest == null || distance < closestDistance) {
				closest = city;
				closestDistance = distance;
			}
		}
		// Null when no known city qualifies, for example when sameContinent is set and none is on
		// c's continent.
		return closest;
	}

	/**
	 * @return the owner of the city that holds the Great Library, -1 when nobody does
	 */
	public int whoHasGreatLibrary() {
		int city = getShort(WONDERS + 2 * GREAT_LIBRARY);
		// The second test keeps an index beyond the loaded cities from being used.
		if (city == NO_WONDER || city >= cities.length)
			return -1;
		return cities[city].getOwner();
	}

	/**
	 * Applies a checked offer between its demmander and its tributer.
	 */
	public SetOfferReturned setOffer(Offer offer) throws NotOfferCheckedException {
		// Checked before any change, so a refused offer leaves the game untouched.
		if (!offer.checkOffer() || offer.getError() != Offer.NO_ERROR)
			throw new NotOfferCheckedException();
		int demmander = offer.getCivDemmander();
		int tributer = offer.getCivTributer();
		SetOfferReturned returned = new SetOfferReturned();

		// Net gold flow: if the tributer gives 100 and the demmander gives 30, the demmander gains
		// 70 and the tributer loses 70.
		int gold = offer.getGoldTributerDemmander() - offer.getGoldDemmanderTributer();
		addGold(demmander, gold);
		addGold(tributer, -gold);

		// Techs the demmander hands over go to the tributer, and the reverse on the next line.
		giveTechs(offer.getTechDemmanderTributer(), tributer);
		giveTechs(offer.getTechTributerDemmander(), demmander);

		// At most one treaty is applied, in the order peace, alliance, cease-fire.
		if (offer.getPeace()) {
			getTribe(demmander).setPeace(tributer);
			getTribe(tributer).setPeace(demmander);
		} else if (offer.getAlliance()) {
			getTribe(demmander).setAlliance(tributer);
			getTribe(tributer).setAlliance(demmander);
		} else if (offer.getCeaseFire()) {
			getTribe(demmander).setCeaseFire(tributer);
			getTribe(tributer).setCeaseFire(demmander);
		}
		if (offer.getDemmanderRevolution())
			getTribe(demmander).setRevolution();
		if (offer.getTributerRevolution())
			getTribe(tributer).setRevolution();

		giveCities(offer.getCitiesDemmanderTributer(), demmander, tributer);
		giveCities(offer.getCitiesTributerDemmander(), tributer, demmander);

		// Called once each way; the first argument is the civ whose map is revealed to the second.
		giveMap(demmander, tributer, offer.getTerrainMapDemmanderTributer(), offer.getCitiesMapDemmanderTributer(),
				offer.getUnitsMapDemmanderTributer(), offer.getAllMapDemmanderTributer(), offer.getForeignsMapDemmanderTributer());
		giveMap(tributer, demmander, offer.getTerrainMapTributerDemmander(), offer.getCitiesMapTributerDemmander(),
				offer.getUnitsMapTributerDemmander(), offer.getAllMapTributerDemmander(), offer.getForeignsMapTributerDemmander());

		// Units handed over stay where they are, immobilised, until the follow-up offer frees them
		// on the tributer's next turn, so that no unit moves twice in one turn.
		Unit[] given = offer.getUnitsDemmanderTributer();
		if (given != null && given.length > 0) {
			Coordinate[] coordinates = new Coordinate[given.length];
			for (int i = 0; i < given.length; i++) {
				given[i].setOwner(tributer);
				given[i].setInmobilized();
				coordinates[i] = given[i].getCoordinate();
			}
			// offer2 is returned for the caller to apply later. Below, demmander 4 with tributer 2
			// gets the current turn, while demmander 2 with tributer 4, or any tributer 0, gets
			// the next turn.
			returned.offer2 = new Offer();
			returned.offer2.setCivDemmander(demmander);
			returned.offer2.setCivTributer(tributer);
			returned.offer2.setCoordinatesDemmanderTributerConfirmed(coordinates);
			// The turn that Offer.checkOffer takes for the tributer's next turn.
			if (demmander > tributer && tributer != 0)
				returned.offer2.setTurnGame(getTurnNumber());
			else
				returned.offer2.setTurnGame(getTurnNumber() + 1);
		}
		// These are the units that an earlier offer2 listed; they are freed now.
		Unit[] confirmed = offer.getUnitsDemmanderTributerConfirmed();
		for (int i = 0; confirmed != null && i < confirmed.length; i++)
			confirmed[i].unsetInmobilized();

		// Runs after every applied offer, because the techs just given may reach the two-civ
		// count. The array is never null, so the length test cannot fail.
		returned.technologies = greatLibrary();
		returned.greatLibraryThing = returned.technologies.length > 0;
		return returned;
	}

	private void addGold(int civ, int gold) {
		Tribe tribe = getTribe(civ);
		// Capped above at Util.MAX_GOLD.
		tribe.setMoney(Math.min(tribe.getMoney() + gold, Util.MAX_GOLD));
	}

	private void giveTechs(Technology[] techs, int civ) {
		Tribe tribe = getTribe(civ);
		for (int i = 0; techs != null && i < techs.length; i++) {
			tribe.addTech(techs[i]);
			// The tech counter goes up once for each tech received.
			tribe.setTechCounter(tribe.getTechCounter() + 1);
			// For a tech that Rules.isToSoldBarracks flags, every barracks of the receiving civ is
			// removed and refunded getBarrackShield gold. This happens once for each such tech.
			if (Rules.isToSoldBarracks(techs[i])) {
				for (int j = 0; j < cities.length; j++) {
					if (cities[j].getOwner() == civ && cities[j].hasBarracks()) {
						cities[j].deleteBarracks();
						addGold(civ, rules.getBarrackShield());
					}
				}
			}
		}
	}

	private void giveCities(City[] given, int from, int to) {
		for (int i = 0; given != null && i < given.length; i++) {
			given[i].setOwner(to);
			// The new owner is set before the reveal, which is given both the receiving and the
			// giving civ.
			map.revealCity(given[i], to, from);
		}
	}

	/**
	 * Reveals the map of civ "from" to civ "to", as far as the offer's map flags say.
	 */
	private void giveMap(int from, int to, boolean terrain, boolean citiesMap, boolean unitsMap, boolean all, boolean[] foreigns) {
		// Any of the three partial choices reveals the terrain. The all flag alone does not call
		// revealTerrain, but it does reveal features, cities and units below.
		if (terrain || citiesMap || unitsMap)
			map.revealTerrain(to, from);
		if (all)
			map.revealFeatures(to, from);
		if (citiesMap || all) {
			for (int i = 0; i < cities.length; i++) {
				// Only cities that "from" owns or knows about are passed on.
				if (isKnownBy(cities[i], from))
					map.revealCity(cities[i], to, from);
			}
		}
		if (unitsMap || all) {
			for (int i = 0; i < units.length; i++) {
				if (units[i].exists(map) && units[i].getOwner() == from)
					map.revealUnit(units[i], to);
			}
		}
		// Index i is a civ: a set entry passes on what "from" has of civ i's map.
		for (int i = 0; foreigns != null && i < foreigns.length; i++) {
			if (foreigns[i])
				map.revealForeignMap(to, from, i, this);
		}
	}

	/**
	 * While its owner lacks the tech that ends it, the Great Library gives its owner every rules
	 * tech that at least two other civs in play know.
	 */
	private Technology[] greatLibrary() {
		ArrayList given = new ArrayList();
		int owner = whoHasGreatLibrary();
		// Also covers -1, when no city holds the Great Library.
		if (owner < Util.MIN_CIV || owner > Util.MAX_CIV)
			return new Technology[0];
		Tribe tribe = getTribe(owner);
		Technology obsolete = rules.getGreatLibraryObsolescene();
		// A null obsolescence tech means the Great Library never expires.
		if (obsolete != null && tribe.hasTech(obsolete))
			return new Technology[0];
		Technology[] techs = rules.getTechnologies();
		for (int i = 0; i < techs.length; i++) {
			if (tribe.hasTech(techs[i]))
				continue;
			int known = 0;
			// Only civs 0..6 in play other than the owner count, so barbarians never do. If civs 1
			// and 3 both know a tech the owner lacks, it is given.
			for (int civ = 0; civ < CIVS; civ++) {
				if (civ != owner && isInPlay(civ) && getTribe(civ).hasTech(techs[i]))
					known++;
			}
			if (known >= 2) {
				tribe.addTech(techs[i]);
				given.add(techs[i]);
			}
		}
		return (Technology[]) given.toArray(new Technology[0]);
	}

	/**
	 * Puts back the current production and the stored shields of civ's cities from the save of
	 * the turn before.
	 */
	public void repair(int civ, Civ2Data previous) {
		City[] before = previous.getCities();
		for (int i = 0; i < cities.length; i++) {
			if (cities[i].getOwner() != civ)
				continue;
			for (int j = 0; j < before.length; j++) {
				// Cities are matched by owner and coordinate. If several earlier cities match, the
				// last one wins; a city with no match keeps its values.
				if (before[j].getOwner() == civ && before[j].getCoordinate().equals(cities[i].getCoordinate())) {
					cities[i].setCurrentProduction(before[j].getCurrentProduction());
					cities[i].setShields(before[j].getShields());
				}
			}
		}
	}
}
