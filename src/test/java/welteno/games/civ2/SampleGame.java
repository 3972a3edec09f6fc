/*
 * Helpers shared by the civ2 tests. They build Civ2Data from the sample folder's save, rules and
 * city-colour image. Saves and offers go through byte arrays, so a test sees what a second reader
 * gets rather than in-memory state. An offer is made on one loaded copy of the game and received
 * by another copy, which models the two players. Items are looked up by name, and the test fails
 * with that name when an item is absent.
 */
package welteno.games.civ2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.imageio.stream.FileImageInputStream;

/**
 * Loads the sample game of stubs/civ2 as Launcher does, and passes offers and saves through bytes
 * as the program passes them through files.
 */
class SampleGame {

	/**
	 * The path is relative, so the tests must run with the project root as the working directory.
	 */
	static final File DIR = new File("stubs/civ2");

	static Civ2Data load(File net) throws Exception {
		// The rules and image are taken from the save's own folder, which is how the PREVIOUS.NET
		// load shares them with GAME.NET.
		return load(new DataInputStream(new FileInputStream(net)), net.getParentFile());
	}

	static Civ2Data load(DataInputStream net, File dir) throws Exception {
		File bmp = new File(dir, "CITIES.BMP");
		boolean isBmp = bmp.exists();
		// CITIES.BMP wins when it exists, and CITIES.GIF is used otherwise. The flag passed with
		// the stream tells Civ2Data which format it is reading.
		return new Civ2Data(net, new DataInputStream(new FileInputStream(new File(dir, "RULES.TXT"))),
				new FileImageInputStream(isBmp ? bmp : new File(dir, "CITIES.GIF")), isBmp);
	}

	static Civ2Data load() throws Exception {
		return load(new File(DIR, "GAME.NET"));
	}

	static byte[] save(Civ2Data data) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		data.writeExternal(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	static Civ2Data reload(byte[] save) throws Exception {
		// Only the save bytes change between save and reload: the rules and image always come from
		// DIR.
		return load(new DataInputStream(new ByteArrayInputStream(save)), DIR);
	}

	/** The offer as the tributer reads it from the file the demmander wrote. */
	static Offer send(Offer offer, Civ2Data tributerData) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		offer.writeExternal(out);
		// ObjectOutputStream buffers block data, so it must be flushed before the array is taken,
		// or the copy would be short.
		out.flush();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Offer read = new Offer();
		// The copy is tied to the receiver's Civ2Data, not the maker's, before its fields are
		// read.
		read.setData(tributerData);
		read.readExternal(in);
		return read;
	}

	/** A new offer from civ demmander to civ tributer, stamped as Launcher stamps it. */
	static Offer offer(Civ2Data data, int demmander, int tributer) {
		Offer offer = new Offer();
		offer.setData(data);
		offer.setCivDemmander(demmander);
		offer.setCivTributer(tributer);
		offer.setTurnGame(data.getTurnNumber());
		offer.setSignature(data.getSignature());
		// These golds are the treasuries at offering time, not amounts exchanged. The exchanged
		// amounts are set through setGoldDemmanderTributer and setGoldTributerDemmander.
		offer.setGoldDemmander(data.getTribe(demmander).getMoney());
		offer.setGoldTributer(data.getTribe(tributer).getMoney());
		return offer;
	}

	static Technology tech(Civ2Data data, String name) {
		Technology[] techs = data.getRules().getTechnologies();
		for (int i = 0; i < techs.length; i++)
			if (techs[i].getName().equals(name))
				return techs[i];
		// The missing name becomes the failure message, so a renamed sample entry shows which
		// lookup broke.
		throw new AssertionError(name);
	}

	static City city(Civ2Data data, String name) {
		City[] cities = data.getCities();
		for (int i = 0; i < cities.length; i++)
			if (cities[i].getName().equals(name))
				return cities[i];
		throw new AssertionError(name);
	}

	/** Colour of square (x, row) on civ's map, drawn by owner. Black is a square civ has not seen. */
	static int colour(Civ2Data data, int civ, int x, int row) {
		// Masking with 0xFFFFFF drops the alpha byte, so an unseen square compares equal to 0
		// whatever its alpha.
		return data.getMap().getImage(civ, 1, 1, false, true, data, 0).getRGB(x, row) & 0xFFFFFF;
	}
}
