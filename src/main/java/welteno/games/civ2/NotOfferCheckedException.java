package welteno.games.civ2;

/**
 * NotOfferCheckedException is an exception for when an offer that does not pass its check is applied.
 */
public class NotOfferCheckedException extends Exception
{
    /** Creates a new instance of NotOfferCheckedException */
    public NotOfferCheckedException()
    {
    }
}
