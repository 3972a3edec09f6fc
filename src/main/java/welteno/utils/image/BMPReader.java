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
     * @throws NotBMPFormatException if the image is not in bmp format
     * @throws java.io.IOException if the stream cannot be read from
     */
    public static BufferedImage readBMP(DataInput data) throws IOException, NotBMPFormatException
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
            // Only the two signature bytes have been consumed when this is thrown.
            throw new NotBMPFormatException();
        }

        size = Util.readInt(data);
        bytesRead += 4;

        // skip the next 12 header bytes
        data.skipBytes(12);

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

        // ignore 20 bytes
        data.skipBytes(20);
        // Together these header fields come to 2+4+12+4+4+2+2+4+20 = 54 bytes.
        bytesRead += 20;

        // if it is an 8-bit file, grab the palette
        if (bitsPerPixel == 8)
        {
            // A full 256-entry table is read, 4 bytes per entry (B, G, R, reserved), so 1024
            // bytes.
            int[][] palette = new int[256][3];

            // grab palette
            for (int i = 0; i < 256; i++)
            {
                // store the rgb value, changing from bgr to rgb
                palette[i][2] = data.readUnsignedByte();
                palette[i][1] = data.readUnsignedByte();
                palette[i][0] = data.readUnsignedByte();

                //skip padding byte
                data.skipBytes(1);
                bytesRead += 4;
            }

            // grab the pixels
            for (int i =0; i < (width * height); i++)
            {
                // get indexed value
                int tempColor = data.readUnsignedByte();
                bytesRead++;

                // find pixel value at that index
                int[] tempArray = new int[3];
                tempArray[0] = palette[tempColor][0];
                tempArray[1] = palette[tempColor][1];
                tempArray[2] = palette[tempColor][2];
                // The running index maps to a row-major position: with width 10, i = 23 lands at x
                // 3, y 2.
                raster.setPixel(i % width, i / width, tempArray);
            }
        }
        else if (bitsPerPixel == 24)
        {
            // One array is reused for every pixel because setPixel copies its samples into the
            // raster.
            int[] tempArray = new int[3];

            // grab the pixels (which are rgb, but stored as bgr)
            for (int i =0; i < (width * height); i++)
            {

                tempArray[2] = data.readUnsignedByte();
                tempArray[1] = data.readUnsignedByte();
                tempArray[0] = data.readUnsignedByte();


                raster.setPixel(i % width, i / width, tempArray);
            }
        }

        // For a depth other than 8 or 24, the image comes back with its pixels left unset.
        return image;
    }
}
