/*
 * Round-trips writeASCII and readASCII. An empty string must read back as empty and leave the
 * stream positioned so that the next string reads intact.
 */
package welteno.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void emptyStringIsReadBackAsEmptyAndTheNextOneFollows() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Util.writeASCII(out, "");
		Util.writeASCII(out, "Rome");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("", Util.readASCII(in));
		// Both strings are read in order from one stream, so any byte too many or too few after ""
		// would corrupt "Rome".
		assertEquals("Rome", Util.readASCII(in));
	}
}
