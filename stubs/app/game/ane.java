// Stand-in for the obfuscated message runtime's coded input stream (protobuf-lite's
// CodedInputStream), reading from a byte array. Options.java reads and writes the limit fields.
package app.game;

import java.io.IOException;

public final class ane {
    private final byte[] buffer;
    /** Read position in the buffer. */
    public int ˎ;
    /** Bytes consumed before the buffer (always 0: the input is one array). */
    public int ᐝ;
    /** Absolute end of the current message, or Integer.MAX_VALUE. */
    public int ʻ = Integer.MAX_VALUE;
    private int end;
    private int lastTag;

    public ane(byte[] data) {
        buffer = data;
        end = data.length;
    }

    /** The next tag, or 0 at the end of the input or limit. */
    public int ˊ() throws IOException {
        if (ˎ == end) return lastTag = 0;
        lastTag = ͺ();
        if (lastTag >>> 3 == 0) throw new anl("Protocol message contained an invalid tag (zero).");
        return lastTag;
    }

    /** A varint as a 32-bit value. */
    public int ͺ() throws IOException {
        return (int) varint();
    }

    /** An int32 field. */
    public int ˋ() throws IOException {
        return ͺ();
    }

    /** A bool field. */
    public boolean ˎ() throws IOException {
        return varint() != 0;
    }

    /** A little-endian 32-bit value. */
    public int ʾ() throws IOException {
        need(4);
        int v = 0;
        for (int i = 0; i < 4; i++) v |= (buffer[ˎ++] & 0xFF) << 8 * i;
        return v;
    }

    /** A length-delimited byte string. */
    public and ˏ() throws IOException {
        int n = ͺ();
        need(n);
        byte[] b = new byte[n];
        System.arraycopy(buffer, ˎ, b, 0, n);
        ˎ += n;
        return new and(b);
    }

    /** A length-delimited nested message. */
    public <T> T ˊ(ant<T> parser, ang registry) throws IOException {
        int old = ˊ(ͺ());
        T message = parser.ˊ(this, registry);
        if (lastTag != 0) throw new anl("Protocol message end-group tag did not match expected tag.");
        ʻ = old;
        ˈ();
        return message;
    }

    /** Limits reading to the next byteLimit bytes; answers the old limit. */
    public int ˊ(int byteLimit) throws anl {
        if (byteLimit < 0) throw new anl("Protocol message contained a negative size.");
        int limit = byteLimit + ᐝ + ˎ;
        int old = ʻ;
        if (limit > old) throw truncated();
        ʻ = limit;
        ˈ();
        return old;
    }

    /** Recomputes the readable end after the limit changed. */
    public void ˈ() {
        end = Math.min(buffer.length, ʻ - ᐝ);
    }

    /** Skips the field with this tag, copying it to out; false on an end-group tag. */
    boolean skipField(int tag, anf out) throws IOException {
        switch (tag & 7) {
            case 0:
                long v = varint();
                out.ˊ(tag);
                out.ˊ(v);
                return true;
            case 1:
            case 5:
                int n = (tag & 7) == 1 ? 8 : 4;
                need(n);
                out.ˊ(tag);
                out.write(buffer, ˎ, n);
                ˎ += n;
                return true;
            case 2:
                and b = ˏ();
                out.ˊ(tag);
                out.ˊ(b.ˊ());
                out.ˊ(b, b.ˊ());
                return true;
            case 3:
                out.ˊ(tag);
                for (int t = ˊ(); t != 0 && skipField(t, out); t = ˊ()) {
                }
                int endTag = aoe.ˊ(tag >>> 3, 4);
                if (lastTag != endTag) throw new anl("Protocol message end-group tag did not match expected tag.");
                out.ˊ(endTag);
                return true;
            case 4:
                return false;
            default:
                throw new anl("Protocol message tag had invalid wire type.");
        }
    }

    private long varint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            need(1);
            byte b = buffer[ˎ++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new anl("Protocol message contained a malformed varint.");
    }

    private void need(int n) throws anl {
        if (n < 0 || n > end - ˎ) throw truncated();
    }

    private static anl truncated() {
        return new anl("While parsing a protocol message, the input ended unexpectedly.");
    }
}
