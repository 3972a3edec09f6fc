/*
 * Pairs a technology's rules name with its position, which doubles as its bit in a tribe's tech
 * bitmap; instances are never changed after construction, travel in serialized offers and show in
 * lists by name.
 */
package welteno.games.civ2;

import java.io.Serializable;

/**
 * A technology of RULES.TXT. It travels inside offer files, so it is serializable.
 */
public class Technology implements Serializable {

	/**
	 * A fixed id lets offer files written earlier still deserialize while the two fields below
	 * stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/** Name of the technology, as written in the rules */
	private String name;

	/** Position of its line within @CIVILIZE, which is also its bit in the tribe's tech bitmap */
	private int originalPos;

	public Technology(String name, int originalPos) {
		this.name = name;
		this.originalPos = originalPos;
	}

	public String getName() {
		return name;
	}

	public int getOriginalPos() {
		return originalPos;
	}

	/**
	 * Combo boxes and lists show a technology by its name.
	 */
	public String toString() {
		return name;
	}
}
