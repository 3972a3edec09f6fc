package welteno.utils.image;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.DataInput;
import java.io.IOException;

import welteno.utils.Util;

/**
 * BMPReader is a class for reading bmp format images.
 */
public class BMPReader
{
    /* Identifies that this image is BMP format */
    private static final int IDENTIFIER = 0x424D;

    /* Indicates that the image is not compressed */
    private static final int NO_COMPRESSION = 0;

    /* The size of the file in bytes */
    private static int size;

    /* The width of the image in pixels */
    private static int width;

    /* the height of the image in pixels */
    private static int height;

    /* The number of planes */
    private static int planes;

    /* The bits per pixel of the image */
    private static int bitsPerPixel;

    /* The type of compression used on the image */
    private static int compression;


    /**
     * read the image from the provided data stream
     *
     * @param data the stream to read the image from
     * @return BufferedImage the image found
     * @throws NotBMPFormatException if the image is not in bmp format, is compressed or is not
     * 8 or 24 bits deep
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static synchronized BufferedImage readBMP(DataInput data) throws IOException, NotBMPFormatException
    {
        BufferedImage image;
        WritableRaster raster;
        int bytesRead = 0;

        /* read signature bytes */
        int signature = data.readShort();
        bytesRead += 2;

        // check for the bmp signature
        if (signature != IDENTIFIER)
        {
            // Only the two signature bytes have been consumed when this is thrown; the refusal of
            // a compression or depth below comes after 34 bytes.
            throw new NotBMPFormatException();
        }

        size = Util.readInt(data);
        bytesRead += 4;

        // skip the reserved field, then get the pixel data offset and the info header size
        data.skipBytes(4);
        int offset = Util.readInt(data);
        int infoSize = Util.readInt(data);

        // These are the reserved field, the pixel data offset and the info header size, 4 bytes
        // each.
        bytesRead += 12;

        // get width in pixels
        width = Util.readInt(data);
        bytesRead += 4;

        // get height in pixels
        height = Util.readInt(data);
        bytesRead += 4;

        // the dimensions must describe a raster that can be allocated
        if (width <= 0 || height <= 0
            || (long)width * (long)height * 3L > Integer.MAX_VALUE)
        {
            // A zero or negative height is rejected as well as an oversized one. The limit keeps
            // width * height * 3 within an int: 30000 x 30000 x 3 = 2.7 billion is refused.
            throw new IOException("Invalid image dimensions: " + width + "x" + height);
        }

        // The raster bands are taken in R, G, B order, which is why the file's B, G, R bytes are
        // reversed before setPixel.
        image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
        raster = image.getRaster();

        // get planes - must be 1
        planes = Util.readUnsignedShort(data);
        bytesRead += 2;

        // get color depth
        bitsPerPixel = Util.readUnsignedShort(data);
        bytesRead += 2;

        // get compression type
        compression = Util.readInt(data);
        bytesRead += 4;

        // only uncompressed 8-bit and 24-bit images can be read
        if (compression != NO_COMPRESSION || (bitsPerPixel != 8 && bitsPerPixel != 24))
        {
            throw new NotBMPFormatException();
        }

        // ignore the rest of the info header
        data.skipBytes(infoSize - 20);
        // Together these header fields come to 14 + infoSize bytes: 2+4+12+4+4+2+2+4+20 = 54 for
        // the usual 40-byte info header.
        bytesRead += infoSize - 20;

        // if it is an 8-bit file, grab the palette
        if (bitsPerPixel == 8)
        {
            // The table fills the bytes between the info header and the pixel data, 4 bytes per
            // entry (B, G, R, reserved), at most 256 entries; indexes past its end give black.
            int[][] palette = new int[256][3];

            // grab palette
            for (int i = 0; i < Math.min((offset - 14 - infoSize) / 4, 256); i++)
            {
                // store the rgb value, changing from bgr to rgb
                palette[i][2] = data.readUnsignedByte();
                palette[i][1] = data.readUnsignedByte();
                palette[i][0] = data.readUnsignedByte();

                //skip padding byte
                data.skipBytes(1);
                bytesRead += 4;
            }

            // skip to the pixel data
            bytesRead += data.skipBytes(offset - bytesRead);

            // grab the pixels
            for (int i =0; i < (width * height); i++)
            {
                // get indexed value
                int paletteIndex = data.readUnsignedByte();
                bytesRead++;

                // find pixel value at that index
                int[] tempArray = new int[3];
                tempArray[0] = palette[paletteIndex][0];
                tempArray[1] = palette[paletteIndex][1];
                tempArray[2] = palette[paletteIndex][2];
                // The running index maps to a row-major position, the rows stored bottom up: with
                // width 10 and height 8, i = 23 lands at x 3, stored row 2, y 5.
                raster.setPixel(i % width, height - 1 - i / width, tempArray);

                // each stored row is padded to a multiple of 4 bytes
                if (i % width == width - 1)
                {
                    bytesRead += data.skipBytes((4 - width % 4) % 4);
                }
            }
        }
        else if (bitsPerPixel == 24)
        {
            // One array is reused for every pixel because setPixel copies its samples into the
            // raster.
            int[] tempArray = new int[3];

            // skip to the pixel data
            bytesRead += data.skipBytes(offset - bytesRead);

            // grab the pixels (which are rgb, but stored as bgr)
            for (int i =0; i < (width * height); i++)
            {

                tempArray[2] = data.readUnsignedByte();
                tempArray[1] = data.readUnsignedByte();
                tempArray[0] = data.readUnsignedByte();


                raster.setPixel(i % width, height - 1 - i / width, tempArray);

                // each stored row is padded to a multiple of 4 bytes
                if (i % width == width - 1)
                {
                    bytesRead += data.skipBytes((4 - width * 3 % 4) % 4);
                }
            }
        }

        // Any other depth was refused above, so every pixel has been set.
        return image;
    }
}
