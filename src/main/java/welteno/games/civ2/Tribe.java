/*
 * Represents one tribe of a game save as two raw records, a name record and a tech, money and
 * diplomacy record. It also holds names set from outside that stand in when the save's own names
 * are empty. Callers fill the records through readTribeName and readTribeTechMoney and write them
 * back through the matching write methods. Nearly every other method delegates to the tech and
 * money record. Civ numbers passed to the diplomacy methods are checked against Util's civ range
 * first, so an out-of-range number ends in AssertionError.
 */
package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import welteno.utils.Util;

public class Tribe {

	private TribeName tribeName;
	private TribeTechMoney tribeTechMoney;
	private Unit[] units;
	private Technology[] techs;
	private int index;
	private String rulesNameLeader;
	private String rulesNameTribe;
	private String rulesNameTribeAdjective;

	public void setIndex(int index) {
		// Accepts a number within Util's civ range or the barbarian number; anything else throws
		// AssertionError. The value stays in this object and is not passed on to the tech and
		// money record.
		if (index <= Util.MAX_CIV && index >= Util.MIN_CIV || index == Util.BARBARIAN_CIV) {
			this.index = index;
		} else
			throw new AssertionError();
	}

	/**
	 * Both records are created here so the read and delegate methods have a target. The name
	 * getters still need readTribeName first, because the name record's strings are filled only by
	 * that read.
	 */
	public Tribe() {
		tribeName = new TribeName();
		tribeTechMoney = new TribeTechMoney();
	}

	public void setRulesNameLeader(String name) {
		this.rulesNameLeader = name;
	}

	public void setRulesNameTribe(String name) {
		this.rulesNameTribe = name;
	}

	public void setRulesNameTribeAdjective(String name) {
		this.rulesNameTribeAdjective = name;
	}

	public void readTribeName(DataInput input) throws IOException {
		tribeName.readExternal(input);
	}

	public void readTribeTechMoney(DataInput input) throws IOException {
		tribeTechMoney.readExternal(input);
	}

	public void writeTribeName(DataOutput output) throws IOException {
		tribeName.writeExternal(output);
	}

	public void writeTribeTechMoney(DataOutput output) throws IOException {
		tribeTechMoney.writeExternal(output);
	}

	public int getTribeNumber() {
		return tribeTechMoney.getTribeNumber();
	}

	public boolean isMale() {
		return tribeTechMoney.isMale();
	}

	public int getMoney() {
		return tribeTechMoney.getMoney();
	}

	public boolean hasEmbassy(int civ1) {
		if (civ1 <= Util.MAX_CIV && civ1 >= Util.MIN_CIV)
			return tribeTechMoney.hasEmbassy(civ1);
		else
			throw new AssertionError();
	}

	public Technology[] getTechs(Technology[] techs) {
		return tribeTechMoney.getTechs(techs);
	}

	public boolean hasTech(Technology tech) {
		return tribeTechMoney.hasTech(tech);
	}

	/**
	 * Builds a seven-slot array indexed by civ number. Each slot is filled by asking the tech and
	 * money record, which throws AssertionError for any index outside Util's civ range.
	 */
	public boolean[] hasEmbassy() {
		boolean[] embassies = new boolean[7];
		for (int i = 0; i < 7; i++) {
			embassies[i] = tribeTechMoney.hasEmbassy(i);
		}
		return embassies;
	}

	/**
	 * A save name of length zero falls back to the value given to setRulesNameTribeAdjective,
	 * which is null if that setter was never called.
	 */
	public String getNameTribeAdjective() {
		String temp = tribeName.getNameTribeAdjective();
		if (temp.length() == 0)
			temp = rulesNameTribeAdjective;
		return temp;
	}

	/**
	 * Same fallback as the adjective: an empty save name gives the value set through
	 * setRulesNameTribe.
	 */
	public String getNameTribe() {
		String temp = tribeName.getNameTribe();
		if (temp.length() == 0)
			temp = rulesNameTribe;
		return temp;
	}

	/**
	 * An empty save name gives the value set through setRulesNameLeader.
	 */
	public String getNameLeader() {
		String temp = tribeName.getNameLeader();
		if (temp.length() == 0)
			temp = rulesNameLeader;
		return temp;
	}

	public int getGold() {
		return tribeTechMoney.getGold();
	}

	public boolean hasPeace(int i) {
		if (i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return tribeTechMoney.hasPeace(i);
		else
			throw new AssertionError();
	}

	public boolean hasAlliance(int i) {
		if (i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return tribeTechMoney.hasAlliance(i);
		else
			throw new AssertionError();
	}

	public boolean hasCeaseFire(int i) {
		if (i >= Util.MIN_CIV && i <= Util.MAX_CIV)
			return tribeTechMoney.hasCeaseFire(i);
		else
			throw new AssertionError();
	}

	public boolean hasContact(int i) {
		if (i <= Util.MAX_CIV && i >= Util.MIN_CIV)
			return tribeTechMoney.hasContact(i);
		else
			throw new AssertionError();
	}

	/**
	 * Same seven-slot scheme as hasEmbassy(), with each slot range-checked by the tech and money
	 * record.
	 */
	public boolean[] getContacts() {
		boolean[] contacts = new boolean[7];
		for (int i = 0; i <= 6; i++) {
			contacts[i] = tribeTechMoney.hasContact(i);
		}
		return contacts;
	}

	public void setMoney(int money) {
		tribeTechMoney.setMoney(money);
	}

	public void addTech(Technology tech) {
		tribeTechMoney.addTech(tech);
	}

	/**
	 * The relation change is made only on the decoded arrays; it reaches the save bytes when
	 * writeTribeTechMoney encodes the record.
	 */
	public void setPeace(int civ) {
		if (civ >= Util.MIN_CIV && civ <= Util.MAX_CIV)
			tribeTechMoney.setPeace(civ);
		else
			throw new AssertionError();
	}

	public void setAlliance(int civ) {
		if (civ >= Util.MIN_CIV && civ <= Util.MAX_CIV)
			tribeTechMoney.setAlliance(civ);
		else
			throw new AssertionError();
	}

	public void setCeaseFire(int civ) {
		if (civ >= Util.MIN_CIV && civ <= Util.MAX_CIV)
			tribeTechMoney.setCeaseFire(civ);
		else
			throw new AssertionError();
	}

	public void setRevolution() {
		tribeTechMoney.setRevolution();
	}

	public int getGovernment() {
		return tribeTechMoney.getGovernment();
	}

	public void setGovernment(int g) {
		tribeTechMoney.setGovernment(g);
	}

	public boolean isInRevolution() {
		return tribeTechMoney.isInRevolution();
	}

	public int getTechCounter() {
		return tribeTechMoney.getTechCounter();
	}

	public void setTechCounter(int tecCon) {
		tribeTechMoney.setTechCounter(tecCon);
	}

}
