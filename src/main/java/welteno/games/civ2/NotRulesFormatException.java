package welteno.games.civ2;

/**
 * NotRulesFormatException is an exception for when RULES.TXT does not hold the sections the rules reader needs.
 */
public class NotRulesFormatException extends Exception
{
    /** Creates a new instance of NotRulesFormatException */
    public NotRulesFormatException()
    {
    }
}
