/*
 * Holds just the owner and coordinate of a city, so the reference can be written to and read from
 * an object stream. Once the game's cities are loaded, getCity matches it back to the live City.
 */
package welteno.games.civ2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**	It is used to point out other specific cities
without utilizing a whole City class. */
class CityToFile implements Externalizable {
	
	/** Coordinate where the city is located */
	private Coordinate pos;
	
	/** Owner of the city */
	private int owner;
	
	/**
	 * Needed by Externalizable; it creates the Coordinate that readExternal then fills in place.
	 */
	public CityToFile(){
		pos = new Coordinate();
	}
	
	public CityToFile(City c){
		this.pos = c.getCoordinate();
		// Owner uses getOwner() numbering, the same one getCity compares against.
		this.owner = c.getOwner();
	}

	public void readExternal(ObjectInput objectInput) throws IOException,
			ClassNotFoundException {
		pos.readExternal(objectInput);
		// read returns 0..255, and the byte cast turns 128..255 into -128..-1. For example, an
		// owner written as 255 is read back as -1.
		this.owner = (byte) objectInput.read();
	}

	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		pos.writeExternal(objectOutput);
		// Only the low 8 bits of owner are written.
		objectOutput.write(owner);
	}

	public City getCity(City[] cities){
		City city=null;
		// Returns the first city matching owner and position, or null.
		for(int i=0;i<cities.length && city == null;i++){
			if ( cities[i].getOwner() == owner &&
					cities[i].getCoordinate().equals(pos))
				city = cities[i];
		}
		return city;
	}
}
