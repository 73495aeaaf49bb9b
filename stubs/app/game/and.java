// Stand-in for the obfuscated message runtime's immutable byte string (protobuf-lite's
// ByteString), under the names Options.java uses.
package app.game;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class and {
    /** The empty string. */
    public static final and ˋ = new and(new byte[0]);

    final byte[] bytes;

    and(byte[] bytes) {
        this.bytes = bytes;
    }

    /** From the UTF-8 bytes of text. */
    public static and ˊ(String text) {
        return new and(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A stream whose written bytes become a byte string. */
    public static u2ca ʽ() {
        return new u2ca();
    }

    /** Size in bytes. */
    public int ˊ() {
        return bytes.length;
    }

    /** Decoded as UTF-8. */
    public String ᐝ() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Whether the bytes are valid UTF-8. */
    public boolean ʻ() {
        return Arrays.equals(bytes, ᐝ().getBytes(StandardCharsets.UTF_8));
    }

    /** This followed by other. */
    public and ˊ(and other) {
        if (other.bytes.length == 0) return this;
        byte[] b = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, b, bytes.length, other.bytes.length);
        return new and(b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof and && Arrays.equals(bytes, ((and) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    public static final class u2ca extends ByteArrayOutputStream {
        /** The bytes written so far. */
        public synchronized and ˊ() {
            return new and(toByteArray());
        }
    }
}
