// Stand-in for the obfuscated message runtime's coded output stream (protobuf-lite's
// CodedOutputStream): varints, little-endian fixed32 and raw bytes, buffered.
package app.game;

import java.io.IOException;
import java.io.OutputStream;

public final class anf {
    /** Where the buffer goes when it fills or is flushed. */
    public final OutputStream ˎ;
    private final byte[] buffer;
    private int position;

    public anf(OutputStream out, byte[] buffer) {
        this.ˎ = out;
        this.buffer = buffer;
    }

    /** Size of value as an unsigned varint. */
    public static int ˋ(int value) {
        int n = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            n++;
        }
        return n;
    }

    /** Flushes the buffer to the stream. */
    public void ˊ() throws IOException {
        ˎ.write(buffer, 0, position);
        position = 0;
    }

    /** One raw byte. */
    public void ˊ(byte b) throws IOException {
        if (position == buffer.length) ˊ();
        buffer[position++] = b;
    }

    /** An unsigned varint. */
    public void ˊ(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            ˊ((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        ˊ((byte) value);
    }

    /** A 64-bit varint. */
    public void ˊ(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            ˊ((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        ˊ((byte) value);
    }

    /** The first length bytes of bytes. */
    public void ˊ(and bytes, int length) throws IOException {
        write(bytes.bytes, 0, length);
    }

    /** A little-endian 32-bit value. */
    public void ˎ(int value) throws IOException {
        for (int i = 0; i < 4; i++) ˊ((byte) (value >> 8 * i));
    }

    void write(byte[] b, int offset, int length) throws IOException {
        for (int i = 0; i < length; i++) ˊ(b[offset + i]);
    }
}
