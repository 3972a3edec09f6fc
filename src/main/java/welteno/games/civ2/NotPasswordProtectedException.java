package welteno.games.civ2;

/**
 * NotPasswordProtectedException is an exception for when a civilization without a password is asked to check one.
 */
public class NotPasswordProtectedException extends Exception
{
    /** Creates a new instance of NotPasswordProtectedException */
    public NotPasswordProtectedException()
    {
    }
}
