package app.game;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads a received body in the order it was written (form: see Packet). Reading past the end of
 * the body throws java.nio.BufferUnderflowException; GameSession logs it with the message type.
 */
public final class PacketReader {
    private final ByteBuffer in;

    public PacketReader(byte[] body) {
        in = ByteBuffer.wrap(body);
    }

    public byte readByte() { return in.get(); }
    public boolean readBoolean() { return in.get() != 0; }
    public int readInt() { return in.getInt(); }
    public long readLong() { return in.getLong(); }
    /** The player (seat) byte a body starts with: the next byte. */
    public byte getPlayerId() { return readByte(); }

    public boolean hasMore() { return in.hasRemaining(); }
    public boolean hasRemaining() { return hasMore(); }
    public boolean hasMoreData() { return hasMore(); }
    public boolean hasNext() { return hasMore(); }
    public boolean hasPayload() { return hasMore(); }

    public static String readString(PacketReader reader) {
        byte[] b = new byte[reader.in.getShort() & 0xffff];
        reader.in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
