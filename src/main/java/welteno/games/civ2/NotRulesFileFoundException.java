package welteno.games.civ2;

/**
 * NotRulesFileFoundException is an exception for when no RULES.TXT is found beside the save file.
 */
public class NotRulesFileFoundException extends Exception
{
    /** Creates a new instance of NotRulesFileFoundException */
    public NotRulesFileFoundException()
    {
    }
}
