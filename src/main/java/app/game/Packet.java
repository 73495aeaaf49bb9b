package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A message body: written field by field when sending, read through {@link #reader} (also named
 * body, attributes, bodyReader, buffer, data, header) when received.
 *
 * Wire form (both directions, see GameSession): a frame is [byte type][int body length][body].
 * In a body, numbers are big-endian: byte 1 byte, boolean 1 byte (0/1), int 4, long 8; a string
 * is an unsigned 2-byte length of its UTF-8 bytes, then those bytes (null is sent as "").
 * A message's timestamp stays on the client.
 */
public class Packet {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    public final PacketReader reader, body, attributes, bodyReader, buffer, data, header;

    public Packet() {
        this(new byte[0]);
    }

    /** A received body. */
    public Packet(byte[] received) {
        reader = body = attributes = bodyReader = buffer = data = header = new PacketReader(received);
    }

    public void writeByte(byte b) { write(b); }
    public void setValue(byte b) { write(b); }
    public void setCode(byte b) { write(b); }
    public void writeInt(int i) { write(i); }
    public void writeLong(long l) { write(l); }
    public void writeString(String s) { write(s); }
    public void putString(String s) { write(s); }
    public void setData(String s) { write(s); }

    public void write(byte b) {
        try { out.writeByte(b); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public void write(int i) {
        try { out.writeInt(i); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public void write(long l) {
        try { out.writeLong(l); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public void write(String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        try { out.writeShort(b.length); out.write(b); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
