/*
 * Round-trips Options.Size through its parser and its writer. The write helper wraps a byte stream
 * in anf with a 64-byte buffer, calls ˊ on the message and then on anf, and only then reads the
 * stream. The tests check that re-encoding a parsed message reproduces the input bytes and that
 * reparsing gives an equal message.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class OptionsTest {
    private static byte[] write(ani message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        anf output = new anf(out, new byte[64]);
        message.ˊ(output);
        output.ˊ();
        return out.toByteArray();
    }

    @Test
    public void sizeIsWrittenBackAsParsedWithUnknownFieldsKept() throws Exception {
        // first = 150, second = 5, then an unknown field 3 = 7.
        byte[] wire = {8, (byte) 0x96, 1, 16, 5, 24, 7};
        Options.Size size = Options.Size.PARSER.ˊ(new ane(wire), null);
        assertTrue(size.ˎ());
        // ˏ() is expected to equal the input length, unknown field included.
        assertEquals(wire.length, size.ˏ());
        assertArrayEquals(wire, write(size));
        assertEquals(size, Options.Size.PARSER.ˊ(new ane(write(size)), null));
    }

    @Test
    public void sizeWithoutItsSecondFieldIsNotInitialized() throws Exception {
        // Only the first field is present in these two bytes.
        assertFalse(Options.Size.PARSER.ˊ(new ane(new byte[] {8, 1}), null).ˎ());
    }
}
