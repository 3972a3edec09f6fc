package welteno.games.civ2;

/**
 * NotCitiesFormatException is an exception for when CITIES.BMP or CITIES.GIF cannot be read as an image.
 */
public class NotCitiesFormatException extends Exception
{
    /** Creates a new instance of NotCitiesFormatException */
    public NotCitiesFormatException()
    {
    }
}
