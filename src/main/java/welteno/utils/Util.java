package welteno.utils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Util is a class for shared methods and
 * constants.
 */
public abstract class Util
{
    /**
     * The minimum nation ID
     */
    public static final int MIN_CIV = 0;
    
    /**
     * The maximum nation ID
     */
    public static final int MAX_CIV = 6;
    
    /**
     * The barbarian nation ID
     */
    public static final int BARBARIAN_CIV = -1;
    
    /**
     * The number of primary nations
     */
    public static final int RULES_CIVS = 21;
    
    /**
     * The maximum gold a player can have
     */
    public static final int MAX_GOLD = 32000;
    
    /**
     * The minimum gold a player can have
     */
    public static final int MIN_GOLD = 0;
    
    /**
     * The minimum technology id
     */
    public static final int MIN_TECH = 1;
    
    /**
     * The maximum technology id
     */
    public static final int MAX_TECH = 104;
    
    /**
     * The length of the savegame signature
     */
    public static final int LEN_SIGNATURE = 14;
    
    /**
     * Strings in the stream are terminated by a zero byte; readers stop at it and writers append
     * or pad with it.
     */
    private static int CHARAC_END = 0;
              
    private static int CHARAC_SPACE = (int)' ';  
    
                                                                    
    /**
     * readASCII picks up characters until it finds the end of string character
     * and then returns the String.
     * 
     * @param input the stream to read data from
     * @return String the String found
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static String readASCII (DataInput input) 
        throws IOException
    {        
        ArrayList ascii = new ArrayList();
        // Each byte is tested for the terminator before it is stored, so a string that starts
        // with a zero byte is read as "".
        byte temp = input.readByte();
           
        while (temp != CHARAC_END)
        {
            ascii.add(new Byte(temp));            
            temp = input.readByte();
        }
        
        // The terminating zero byte has been consumed from the stream but is not copied into the
        // result.
        byte[] tempArray = new byte[ascii.size()];
        
        for (int i = 0; i < tempArray.length; i++)
        {
            tempArray[i] = ((Byte)ascii.get(i)).byteValue();
        }
                    
        return new String(tempArray);
    }

    
    /**
     * readASCII picks up characters for the length of size or until it finds 
     * the end of string character and returns the String.
     * 
     * @param input the stream to read data from
     * @param length the index of the end of string in an entry
     * @return String the String found
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static String readASCII (DataInput input, int length) 
        throws IOException
    {
        String result = new String();
        ArrayList ascii = new ArrayList();
             
        byte temp = input.readByte();
        
        // Exactly length bytes are consumed, but the last one read is never stored: length 4 reads
        // 4 bytes and keeps the first 3. A length of 1 or less still reads one byte and gives an
        // empty string.
        for (int counter = 1; counter < length; counter++)
        {
            ascii.add(new Byte(temp));
            temp = input.readByte();

        }
        
        byte[] tempArray = new byte[ascii.size()];
        
        for (int i = 0; i < tempArray.length; i++)
        {
            tempArray[i] = ((Byte)ascii.get(i)).byteValue();
        }
        
        // trim drops the trailing zero padding along with spaces.
        result = new String(tempArray).trim();  
        
        // check for end of string
        if (result.indexOf(CHARAC_END) > -1)
        {
            // An interior zero byte still marks the end, so anything after it in the fixed field
            // is discarded.
            result = result.substring(0,result.indexOf(CHARAC_END));
        }

        return result;
    }

    
    /**
     * writeASCII writes out a text string followed by the end of string 
     * character to the data stream
     * 
     * @param output the stream to send the data to
     * @param text the String to be written to the stream
     * @throws java.io.IOException if the stream cannot be written to
     */
    public static void writeASCII (DataOutput output, String text) 
        throws IOException
    {
        byte[] ascii = text.getBytes();
    
        for (int i = 0; i < text.length(); i++)
        {
            output.writeByte(ascii[i]);
        }
        
        output.writeByte(CHARAC_END);
    }

                    
    /**
     * writeASCII writes out a text string followed by the end of string 
     * character to the data stream
     * 
     * @param output the stream to send the data to
     * @param text the String to be written to the stream
     * @param size the size of the character space in bytes
     * @throws java.io.IOException if the stream cannot be written to
     */
    public static void writeASCII (DataOutput output, String text, int size) 
        throws IOException
    {
        byte[] ascii = text.getBytes();
        int count = 0;
    
        // At most size - 1 text bytes are written, keeping room for at least one terminator. For
        // example, "Rome" with size 8 writes 4 text bytes and 4 zeros.
        while (count < text.length() && count < (size-1))
        {
            output.writeByte(ascii[count++]);
        }
        
        // Zero padding fills the field to exactly size bytes, so the reader with the same length
        // stays aligned with the next field.
        while (count < size)
        {
            output.writeByte(CHARAC_END);
            count++;
        }
    }
    
    
    /**
     * Read an unsigned short from the input stream
     *
     * @param input the stream to read the usnigned short from
     * @return int the unsigned short
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static int readUnsignedShort(DataInput input)
        throws IOException
    {
        // read the two bytes
        int low = input.readUnsignedByte();
        // The low byte comes first, so the stream is little endian. DataInput's own readShort is
        // big endian, which is why the bytes are combined here. For example, bytes 0x34 0x12 give
        // 0x1234.
        int high = input.readUnsignedByte();
        
        // return the byte values converted to an integer in little endian ordering
        return (high << 8) + (low);
    }

    
    /**
     * Read an int from the input stream
     *
     * @param input the stream to read the int from
     * @return int the int
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static int readInt(DataInput input)
        throws IOException
    {
        // read the four bytes
        int low = input.readUnsignedByte();
        // The bytes arrive least significant first, so 01 00 00 00 gives 1. A high byte of 0x80 or
        // more makes the result negative.
        int low_medium = input.readUnsignedByte();
        int medium_high = input.readUnsignedByte();
        int high = input.readUnsignedByte();

        // return the byte values converted to an integer in little endian ordering
        return (high << 24) + (medium_high << 16) + (low_medium << 8) + (low);    
    }


    /**
     * Write an unsigned short to the output stream
     *
     * @param output the stream to write the short to
     * @param number the short to write
     * @throws java.io.IOException if the stream cannot be written to
     */
    public static void writeUnsignedShort(DataOutput output, int number)
        throws IOException
    {
        // writeByte keeps only the low 8 bits, so this writes the low byte and then the high byte,
        // the order readUnsignedShort expects.
        output.writeByte((byte)number);    
        output.writeByte(number >>> 8);
    }
}
