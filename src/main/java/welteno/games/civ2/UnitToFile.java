package welteno.games.civ2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**	It is used to point out other specific units
without utilizing a whole Unit class. */
class UnitToFile implements Externalizable {
	
	/** Coordinate where the unit is located */
	private Coordinate pos;
	
	/** Owner of the unit */
	private int owner;
	
	/** Type number of the unit */
	private int type;
	
	public UnitToFile(){
		pos = new Coordinate();
	}
	
	public UnitToFile(Unit u){
		// Shares the unit's Coordinate object rather than copying it.
		this.pos = u.getCoordinate();
		this.type = u.getType();
		// Owner uses getOwner() numbering, the same one getUnit compares against.
		this.owner = u.getOwner();
	}

	public void readExternal(ObjectInput objectInput) throws IOException,
			ClassNotFoundException {
		pos.readExternal(objectInput);
		// Each value is one byte, and read() gives -1 at end of stream. The owner byte is signed,
		// so the barbarians (-1) come back as -1.
		this.type = objectInput.read();
		this.owner = (byte) objectInput.read();
	}

	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		pos.writeExternal(objectOutput);
		objectOutput.write(type);
		objectOutput.write(owner);
	}

	public Unit getUnit(Unit[] units){
		Unit unit=null;
		// Returns the first unit matching type, owner and position, or null.
		for(int i=0;i<units.length && unit == null;i++){
			if ( units[i].getType()==type &&
					units[i].getOwner() == owner &&
					units[i].getCoordinate().equals(pos))
				unit = units[i];
		}
		return unit;
	}
}
