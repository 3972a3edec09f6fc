package welteno.games.civ2;

/**
 * NotNetFormatException is an exception for when the save file does not start with the CIVILIZE signature.
 */
public class NotNetFormatException extends Exception
{
    /** Creates a new instance of NotNetFormatException */
    public NotNetFormatException()
    {
    }
}
