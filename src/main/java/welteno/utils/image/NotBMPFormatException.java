package welteno.utils.image;

/**
 * NotBMPFormatException is an exception for when the format of an image does 
 * not match what was expected because the signature was wrong or the
 * compression or depth cannot be read.
 */
public class NotBMPFormatException extends Exception
{
    /** Creates a new instance of NotBMPFormatException */
    public NotBMPFormatException()
    {
    }
    
    /**
     * Creates a new instance of <code>NotBMPFormatException</code> with the 
     * specified detail message.
     *
     * @param msg the detail message
     */
    public NotBMPFormatException(String msg)
    {
        // readBMP throws the no-argument form, so getMessage returns null in that case.
        super(msg);
    }
}
