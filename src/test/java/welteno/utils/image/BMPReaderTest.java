/*
 * Tests BMPReader.readBMP on 3 x 2 images built in memory with hand-written headers. The pixels
 * must be taken from the offset field, read bottom up, looked up in the palette and stripped of
 * row padding. Compressed or 32-bit files must throw NotBMPFormatException.
 */
package welteno.utils.image;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class BMPReaderTest {

	/** A 3 x 2 BMP: 40-byte info header, the palette, a gap of 4 bytes, then the stored rows. */
	private static BufferedImage read(int bits, int compression, int[] palette, byte[] rows) throws Exception {
		// The 14-byte file header and the 40-byte info header make 54 bytes, then come the palette
		// and a 4-byte gap. Two palette entries therefore give an offset of 66, and the reader has
		// to seek to the offset rather than start right after the palette.
		int offset = 58 + 4 * palette.length;
		ByteBuffer b = ByteBuffer.allocate(offset + rows.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 'B').put((byte) 'M').putInt(b.capacity()).putInt(0).putInt(offset).putInt(40);
		// position(54) leaves the rest of the info header zero, including the colours-used count,
		// so only the pixel offset marks where a short palette ends.
		b.putInt(3).putInt(2).putShort((short) 1).putShort((short) bits).putInt(compression).position(54);
		for (int p : palette)
			b.putInt(p);
		b.position(offset).put(rows);
		return BMPReader.readBMP(new DataInputStream(new ByteArrayInputStream(b.array())));
	}

	private static void assertPixels(int[][] rgb, BufferedImage image) {
		for (int y = 0; y < 2; y++)
			for (int x = 0; x < 3; x++)
				assertEquals(rgb[y][x], image.getRGB(x, y) & 0xFFFFFF, "x " + x + ", y " + y);
	}

	@Test
	void twentyFourBitRowsAreReadBottomUpFromThePixelOffsetWithoutTheirPadding() throws Exception {
		int[][] rgb = { { 0x112233, 0x445566, 0x778899 }, { 0xAABBCC, 0xDDEEFF, 0x102030 } };
		// Each row holds 3 pixels of 3 bytes, which is 9 bytes, padded with three 9s to 12. Two
		// rows make 24 bytes.
		ByteBuffer rows = ByteBuffer.allocate(24);
		// Rows are written from y = 1 down, because the bottom image row is stored first.
		for (int y = 1; y >= 0; y--) {
			for (int c : rgb[y])
				rows.put((byte) c).put((byte) (c >> 8)).put((byte) (c >> 16));
			rows.put(new byte[] { 9, 9, 9 });
		}
		assertPixels(rgb, read(24, 0, new int[0], rows.array()));
	}

	@Test
	void eightBitRowsTakeAShortPaletteAndSkipTheirPadding() throws Exception {
		int a = 0x102030, b = 0xA0B0C0;
		// Each row holds 3 index bytes and 1 padding byte. The first stored row {1,0,0} is the
		// bottom row b,a,a. The padding byte 1 is a valid index, so reading it as a pixel would
		// shift the top row.
		byte[] rows = { 1, 0, 0, 1, 0, 1, 1, 1 };
		assertPixels(new int[][] { { a, b, b }, { b, a, a } }, read(8, 0, new int[] { a, b }, rows));
	}

	@Test
	void compressedOrThirtyTwoBitFilesAreRefused() {
		// The first call asks for compression 1 at 8 bits; the second uses 32 bits with no
		// compression.
		assertThrows(NotBMPFormatException.class, () -> read(8, 1, new int[] { 0, 0 }, new byte[8]));
		assertThrows(NotBMPFormatException.class, () -> read(32, 0, new int[0], new byte[24]));
	}
}
