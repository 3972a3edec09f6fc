/*
 * Models one unit record of the save file and copies it field by field between a stream and this
 * object. readExternal and writeExternal step through the same byte order. Bytes with no named
 * field go into unknow, so the write puts them back in place. The owner is kept one-based as in
 * the file and reported zero-based by getOwner, while foreigns holds one bit per civ that has seen
 * the unit.
 */
package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

import welteno.utils.Util;

/**This class defines a unit.
 * */

public class Unit {

	/**
	 * Slots for the unnamed bytes: one after the coordinate, two after hitPointsLost, one after
	 * commodity, one after homeCity and six at the end, 1 + 2 + 1 + 1 + 6 = 11.
	 */
	private static final int UNKNOW_BYTES = 11;

	/**
	 * VETERAN and GREYSTAR are masks on byte6; INMOBILIZE is a mask on the first unnamed byte.
	 */
	private static final int VETERAN = 128;
	
	private static final int INMOBILIZE = 2;

	private static final int GREYSTAR = 32;

	private Map map;
	
	private Coordinate coordinate;
	private Coordinate goCoordinate;

	private boolean veteran;

	private boolean greyStar;

	private int byte6;

	private int type;

	private int id;

	private int owner;

	private int movement;

	/**	Bit mask of the civilizations that know about this unit (bit civ + 1) */
	private int foreigns;

	private int hitPointsLost;

	private int commodity;

	private int orders;

	private int homeCity;

	private int idTop;
	
	private int idBelow;
	
	/** Represents unknow blocks of data, I just keep it here to restore it later*/
	private int[] unknow = new int[UNKNOW_BYTES];
	
	public Unit(){
		coordinate = new Coordinate();
		goCoordinate = new Coordinate();
	}
	
	/**
	 * Sets only map and id; coordinate and goCoordinate are not created here.
	 */
	public Unit(Map map,int id){
		this.id =id;
		this.map = map;
	}
	
	public int getMovement() {
		return movement;
	}
	
	public int[] getUnknow() {
		return unknow;
	}

	public void setInmobilized() {
		unknow[0] |= INMOBILIZE;
	}
	
	public boolean isInmobilized(){
		return (unknow[0] & INMOBILIZE) == INMOBILIZE;
	}

	/**
	 * Mask 0xFD clears only the INMOBILIZE bit (bit 1) of the first unnamed byte.
	 */
	public void unsetInmobilized() {
		unknow[0] &= 0xFD;
	}

	/**
	 * Ids above 255 throw AssertionError.
	 */
	public void setId( int id) {
		if (id>255) throw new AssertionError();
		this.id = id;
	}

	public int getHomeCity() {
		return homeCity;
	}

	public void setMap(Map map) {
		this.map=map;
	}
	
	public int gettId() {
		return id;
	}

	public Map getMap() {
		return map;
	}

	public Coordinate getCoordinate() {
		return coordinate;
	}

	/**
	 * The stored value is one-based, so a stored 0 comes back as -1.
	 */
	public int getOwner() {
		return owner-1;
	}
	
	public boolean exists(Map map){
		return map.checkCoordinate(coordinate);
	}

	public void readExternal(DataInput source) throws IOException {
		
		int count =0;
		
		coordinate.readExternal(source);
		
		//		unknow
		unknow[count++] = source.readUnsignedByte();

		byte6 = source.readUnsignedByte();

		// byte6 is kept whole and written back as read; veteran and greyStar are only copies of
		// its bits.
		if ((byte6 & VETERAN) == VETERAN)
			veteran = true;

		if ((byte6 & GREYSTAR) == GREYSTAR) greyStar=true;

		type = source.readUnsignedByte();

		owner = source.readUnsignedByte();

		movement = source.readUnsignedByte();

		foreigns = source.readUnsignedByte();

		hitPointsLost = source.readUnsignedByte();

		unknow[count++] = source.readUnsignedByte();

		unknow[count++] = source.readUnsignedByte();

		commodity = source.readUnsignedByte();

		unknow[count++] = source.readUnsignedByte();

		orders = source.readUnsignedByte();

		homeCity = source.readUnsignedByte();

		unknow[count++] = source.readUnsignedByte();

		goCoordinate.readExternal(source);
		
		idTop = Util.readUnsignedShort(source);
		idBelow = Util.readUnsignedShort(source);
		
		// The last six bytes fill unknow[5] to unknow[10].
		for (int i=0;i<6;i++)
			unknow[count++] = source.readUnsignedByte();
		
	}

	/**
	 * Mirrors readExternal step by step; moving one write shifts every later byte of the record.
	 */
	public void writeExternal(DataOutput out) throws IOException {
		
		int count =0;
		
		coordinate.writeExternal(out);
		
		out.writeByte(unknow[count++]);
		
		out.writeByte(byte6);
		
		out.writeByte(type);
		
		out.writeByte(owner);
		
		out.writeByte(movement);
		
		out.writeByte(foreigns);
		
		out.writeByte(hitPointsLost);
		
		out.writeByte(unknow[count++]);
		out.writeByte(unknow[count++]);
		
		out.writeByte(commodity);
		
		out.writeByte(unknow[count++]);

		out.writeByte(orders);

		out.writeByte(homeCity);
		
		out.writeByte(unknow[count++]);
		
		goCoordinate.writeExternal(out);
		Util.writeUnsignedShort(out,idTop);
		Util.writeUnsignedShort(out,idBelow);
		
		for (int i=0;i<6;i++)
			out.writeByte(unknow[count++]);
		
	}

	/**
	 * Compares the stored one-based owner field directly, not getOwner. Returns null rather than
	 * an empty array when no unit matches.
	 */
	public static  Unit[] getUnitFromCiv(Unit[] units, int civ) {
		ArrayList unitsFromCiv = new ArrayList();
			for (int i=0;i<units.length;i++){
				if ( units[i].owner == civ ) 
					unitsFromCiv.add(units[i]);
			}
			Unit[] result = null;
			if (unitsFromCiv.size()>0) {
				result = (Unit[]) unitsFromCiv.toArray(new Unit[0]); 
			}
		return result;
	}

	/**
	 * Shifting 2 sets bit civ + 1, so civ 3 sets 0x10; knowsAbout tests the same bit.
	 */
	public void reveal(int civ) {
		if (civ >= Util.MIN_CIV && civ <= Util.MAX_CIV)
			this.foreigns|= (2 << civ );
		else
			throw new AssertionError();
	}

	public boolean knowsAbout(int i) {
		if (i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return ( foreigns & ( 2 << i) ) == ( 2 << i);
		else
			throw new AssertionError();
	}

	public void setOwner(int civ) {
		// The previous owner is recorded before owner is overwritten. Both are stored one-based,
		// as getOwner reads them, so the barbarians (0) take bit 0.
		this.foreigns |= ( 1 << owner );
		owner = civ + 1;
	}

	/**@param map map the coordinate is checked against*/
	public void setCoordinate(Coordinate c, Map map) {
		// The coordinate is checked against the map passed in, not the map field, and an invalid
		// one throws AssertionError.
		if (!map.checkCoordinate(c)) throw new AssertionError();
		coordinate = c;
	}

	/**
	 * Marks the unit's own Coordinate object invalid instead of removing the unit, so anything
	 * holding that same object, such as a UnitToFile built from this unit, sees the change.
	 */
	public void kill() {
		coordinate.setInvalid();
	}

	public int getType() {
		return type;
	}

}
