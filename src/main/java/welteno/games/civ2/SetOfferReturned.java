package welteno.games.civ2;

/**
 * What Civ2Data.setOffer hands back to the launcher once an offer is applied.
 */
public class SetOfferReturned {

	/** Offer that frees the units handed over, for the tributer's next turn; null when no unit changed hands */
	public Offer offer2 = null;

	/** True when the Great Library gave its owner any technology */
	public boolean greatLibraryThing = false;

	/** The technologies the Great Library gave */
	public Technology[] technologies = new Technology[0];
}
