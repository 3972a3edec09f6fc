/*
 * Holds one tribe record of the save file both as raw bytes and as decoded fields. readExternal
 * fills the raw array one unsigned byte per slot and decodes it with fromRaw. writeExternal
 * encodes the fields back with toRaw and writes every slot, so bytes that no field covers go back
 * unchanged. Getters and setters work only on the decoded fields between those two calls. The tech
 * methods need a prior readExternal, since the known-tech list is null until fromRaw builds it.
 */
package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

import welteno.utils.Util;

class TribeTechMoney {
	
	/**	Raw tribe record of the save file together with its decoded values */

	private final static int SIZE_TRIBE = 0x0594;
	/**
	 * Each civ has a four-byte treaty entry starting at TEATRIES. The CONTACT to EMBASSY masks
	 * apply to its first byte and WAR to its second; for civ 3 that is byte 0x24 + 3 * 4 = 0x30,
	 * with war at 0x31.
	 */
	private final static int SIZE_TEATRIES = 0x04;
	private final static int CONTACT = 0x01;
	private final static int CEASE_FIRE = 0x02;
	private final static int PEACE = 0x04;
	private final static int ALLIANCE = 0x08;
	private final static int VENDETTA = 0x10;
	private final static int EMBASSY = 0x80;
	private final static int WAR=0x20;
	
	/**
	 * Offsets into raw. MONEY spans two bytes with the low byte first, and TECH starts a bitmap of
	 * TECH_SIZE bytes.
	 */
	private final static int MALE = 0x01;
	private final static int MONEY=0x02;
	private final static int CIV_INDEX = 0x06;
	private final static int RESEARCH_PROGRESS = 0x08;
	private final static int RESEARCH_TECH = 0x0A;
	private final static int TECH_COUNTER = 0x10;
	private final static int PERCENTAGES = 0x14;
	private final static int GOVERNMENT = 0x15;
	private final static int REPUTATION = 0x1E;
	private final static int TEATRIES = 0x24;
	private final static int ATTITUDES = 0x41;
	private final static int TECH = 0x58;

	/**
	 * A raw MALE byte equal to MALE_VALUE decodes as male and any other value as female; encoding
	 * writes FEMALE_VALUE for female.
	 */
	private final static int MALE_VALUE = 0;
	private final static int FEMALE_VALUE = 2;
	private static final int TECH_SIZE = 0x0C;
	private static final int GOV_ANARCHY=0;

	/**
	 * One int per record byte, each 0 to 255 after a read. toRaw may leave a larger value in the
	 * money slot, but writeByte keeps only its low eight bits.
	 */
	private int[] raw = new int[SIZE_TRIBE];

	private boolean male;

	private int money;

	private int civIndex;

	private int researchProgress;

	private int researchTech;

	private int percentages;

	private int government;

	private int reputation;

	private int techCounter;

	private boolean[] contact = new boolean[7];
	private boolean[] ceaseFire = new boolean[7];
	private boolean[] peace = new boolean[7];
	private boolean[] alliance = new boolean[7];
	private boolean[] vendetta = new boolean[7];
	private boolean[] embassy = new boolean[7];
	private boolean[] war = new boolean[7];
	private int[] attitude = new int[7];
	/**
	 * Known tech numbers, each a bit position in the tech bitmap; null until fromRaw runs.
	 */
	private int[] techs = null;

	public TribeTechMoney() {
	}

	public boolean isMale() {
		return male;
	}

	public int getGovernment() {
		return government;
	}

	public void setGovernment(int g) {
		government = g;
	}

	public int getTechCounter() {
		return techCounter;
	}

	public void setTechCounter(int tecCon) {
		techCounter = tecCon;
	}

	public int getMoney() {
		return money;
	}
	
	public boolean hasEmbassy(int civ1){
		if ( civ1 <= Util.MAX_CIV && civ1 >= Util.MIN_CIV)
			return embassy[civ1];
		else
			throw new AssertionError();
	}

	/**
	 * Anarchy is government 0, so isInRevolution is true for any government value of 0, whether
	 * set here or read from the save.
	 */
	public void setRevolution(){
		this.government=GOV_ANARCHY;
	}
	
	public boolean isInRevolution(){
		return this.government==GOV_ANARCHY;
	}
	
	/**
	 * Returns the entries of t whose original position is a known tech number, in the order of t.
	 */
	public Technology[] getTechs(Technology[] t) {
		ArrayList techsArray = new ArrayList();
		for (int i=0; i<t.length; i++ ) {
			for (int j=0; j < techs.length; j++)
				if( techs[j] == t[i].getOriginalPos() )
					techsArray.add(t[i]);
		}
		Technology[] temp = new Technology[techsArray.size()];
		for (int i =0;i<temp.length;i++)
			temp[i] = (Technology) techsArray.get(i);
		return temp;
	}

	public int getGold() {
		return money;
	}

	/**
	 * Linear search over the known numbers that stops at the first match.
	 */
	public boolean hasTech(Technology tech) {
		boolean sucess=false;
		for(int i =0;!sucess && i< techs.length;i++)
			if (techs[i] == tech.getOriginalPos())
				sucess=true;
		return sucess;
	}

	public boolean hasPeace(int i) {
		if ( i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return peace[i];
		else
			throw new AssertionError();
	}

	public boolean hasAlliance(int i) {
		if ( i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return alliance[i];
		else
			throw new AssertionError();
	}

	public boolean hasCeaseFire(int i) {
		if ( i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return ceaseFire[i];
		else
			throw new AssertionError();
	}

	public boolean hasContact(int i) {
		if ( i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return contact[i];
		else
			throw new AssertionError();
	}
	
	/**
	 * Each treaty flag is set or cleared on its own, so bits in those bytes that have no field
	 * survive the round trip.
	 */
	private void toRaw(){
		
		if (male)
			raw[MALE] = MALE_VALUE;
		else
			raw[MALE] = FEMALE_VALUE;

		raw[MONEY] = money;
		// Money 300 (0x12C) leaves 300 in raw[MONEY] and 1 in raw[MONEY + 1]. The write keeps 0x2C
		// from the first slot, and fromRaw rebuilds 0x2C + (1 << 8) = 300.
		if (money > 0xFF)
			raw[MONEY + 1] = money >>>8;
		else
			raw[MONEY + 1] = 0;
		
		raw[CIV_INDEX] = civIndex;
		raw[RESEARCH_PROGRESS] = researchProgress;
		raw[RESEARCH_TECH] = researchTech;

		raw[PERCENTAGES] = percentages;
		raw[GOVERNMENT] = government;
		raw[REPUTATION] = reputation;
		raw[TECH_COUNTER] = techCounter;

		// Teatries
		for (int i =0; i<=6;i++){
			//	Contact	
			if (contact[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= CONTACT;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~CONTACT;
			//	Cease fire
			if (ceaseFire[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= CEASE_FIRE;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~CEASE_FIRE;
			//	Peace
			if (peace[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= PEACE;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~PEACE;

			//	Alliance
			if (alliance[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= ALLIANCE;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~ALLIANCE;

			//	Vendetta
			if (vendetta[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= VENDETTA;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~VENDETTA;

			//	Embassy
			if (embassy[i])
				raw[TEATRIES+i*SIZE_TEATRIES] |= EMBASSY;
			else
				raw[TEATRIES+i*SIZE_TEATRIES] &= ~EMBASSY;

			//	War
			if (war[i]) {
				raw[TEATRIES+i*SIZE_TEATRIES + 1] |= WAR;
			} else {
				raw[TEATRIES+i*SIZE_TEATRIES + 1] &= ~WAR;
			}
			
		}
		
		//	Techs known
		for (int i =0; i<TECH_SIZE; i++)
			raw[TECH+i] = 0;

		// The bitmap was cleared just above, so techs no longer in the list are dropped. Tech n
		// sets bit n % 8 of byte TECH + n / 8, so tech 19 sets mask 0x08 in byte 0x5A.
		for (int i = 0 ;i< techs.length;i++ ) {
			raw[TECH + ( techs[i] / 8 )] |= (0x01 << ( techs[i] % 8 ) );
		}
	}

	private void fromRaw() {
		
		
		male = ((raw[MALE] == MALE_VALUE)) ? true : false;
		// Two-byte amount with the low byte first.
		money = (raw[MONEY] + (raw[MONEY+1] << 8 ));

		civIndex = (raw[CIV_INDEX]);

		researchProgress = (raw[RESEARCH_PROGRESS]);
		researchTech = (raw[RESEARCH_TECH]);

		percentages = (raw[PERCENTAGES]);
		government = (raw[GOVERNMENT]);
		reputation = (raw[REPUTATION]);
		techCounter = (raw[TECH_COUNTER]);

		// Teatries
		for (int i=0;i<=6;i++){
			
			contact[i] = ((raw[TEATRIES+i*SIZE_TEATRIES] & CONTACT) == CONTACT) ? true : false;		
			peace[i] = ((raw[TEATRIES+i*SIZE_TEATRIES] & PEACE) == PEACE) ? true : false;
			alliance[i] = ((raw[TEATRIES+i*SIZE_TEATRIES] & ALLIANCE) == ALLIANCE) ? true : false;
			ceaseFire[i] = ((raw[TEATRIES+i*SIZE_TEATRIES]  & CEASE_FIRE) == CEASE_FIRE) ? true : false;
			vendetta[i] = ((raw[TEATRIES+i*SIZE_TEATRIES] & VENDETTA) == VENDETTA) ? true : false;
			embassy[i] = ((raw[TEATRIES+i*SIZE_TEATRIES] & EMBASSY) == EMBASSY) ? true : false;
			war[i] = ((raw[TEATRIES+i*SIZE_TEATRIES + 1] & WAR) == WAR) ? true : false;

		}

		//		Techs known
		ArrayList techsArray = new ArrayList();
		// Scans all TECH_SIZE * 8 = 96 bits in ascending order, so the rebuilt list is sorted by
		// tech number.
		for (int i =0; i<TECH_SIZE; i++)
			for (int j=0; j<8;j++)
				if ((raw[TECH+i] & (0x01 << j)) == (0x01 << j))
					techsArray.add(new Integer(i*8+j));
		
		techs = new int[techsArray.size()];
		
		for (int i=0; i < techsArray.size();i++)
			techs[i] = ((Integer) techsArray.get(i)).intValue();
	}

	public void readExternal(DataInput input) throws IOException {

		for (int i = 0; i < raw.length; i++)
			raw[i] = input.readUnsignedByte();

		fromRaw();
	}

	public void writeExternal(DataOutput output) throws IOException {
		toRaw();

		for (int i = 0; i < raw.length; i++)
			output.writeByte(raw[i]);

	}
	
	public int getTribeNumber() {
		return civIndex;
	}

	/**
	 * Amounts outside Util's gold range throw AssertionError and leave the money unchanged.
	 */
	public void setMoney(int money) {
		if ( Util.MIN_GOLD <= money && Util.MAX_GOLD >= money)
			this.money = money;
		else
			throw new AssertionError();
	}

	/**
	 * An already known tech is ignored, so the list gains no duplicates; a new number is appended,
	 * so the list is no longer sorted. If the added tech was the one being researched, the
	 * research choice becomes 0xFF. The byte after RESEARCH_TECH is written straight into raw
	 * because toRaw has no field for it.
	 */
	public void addTech(Technology tech) {
		if (hasTech(tech)) return;
		int[] temp = new int[techs.length+1];
		for (int i=0;i<techs.length;i++) {
			temp[i]=techs[i];
		}
		temp[temp.length-1]=tech.getOriginalPos();
		techs = temp;
		if(researchTech == tech.getOriginalPos()){
		 this.researchTech=0xFF;
		 raw[RESEARCH_TECH+1]=0xFF;
		}
	}

	/**
	 * Peace also sets cease-fire and clears alliance, war and vendetta; contact and embassy are
	 * left as they were.
	 */
	public void setPeace(int civ) {
		if ( civ >= Util.MIN_CIV && civ <= Util.MAX_CIV) {
			peace[civ] = true;
			ceaseFire[civ] = true;
			alliance[civ] = false;
			war[civ] = false;
			vendetta[civ] = false;
		} else
			throw new AssertionError();
	}

	/**
	 * Alliance implies peace and cease-fire and clears war and vendetta.
	 */
	public void setAlliance(int civ) {
		if ( civ >= Util.MIN_CIV && civ <= Util.MAX_CIV) {
			alliance[civ] = true;
			peace[civ] = true;
			ceaseFire[civ] = true;
			war[civ] = false;
			vendetta[civ] = false;
		} else
			throw new AssertionError();
	}

	/**
	 * Cease-fire alone: peace and alliance are cleared along with war and vendetta.
	 */
	public void setCeaseFire(int civ) {
		if ( civ >= Util.MIN_CIV && civ <= Util.MAX_CIV) {
			alliance[civ] = false;
			peace[civ] = false;
			ceaseFire[civ] = true;
			war[civ] = false;
			vendetta[civ] = false;
		} else
			throw new AssertionError();
	}
}
