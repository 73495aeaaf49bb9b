package app.game;

/**
 * Outgoing write operations for a game view. It extends the view callbacks, so one object serves
 * as both.
 */
public interface PacketWriter extends GameViewCallbacks {
    void flush();

    void writeBytePair(byte a, byte b);
    void writeByteFlags(byte a, byte b);
    void writeIntPair(int a, int b);

    void writeIntWith(int type, CombinationSearch writer);
    void writeIntPairWith(int a, int b, CombinationSearch writer);

    void writeWith(CombinationSearch writer);

    void writeIntAlt(int type, CombinationSearch writer);

    void writeBytesRegion(byte first, byte second, int third, int fourth);
}
