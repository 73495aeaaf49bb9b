package app.game;

/** A message from the server: its type code and its body (empty when the server sent none). */
public final class IncomingPacket {
    private final int type;
    private final Packet packet;

    public IncomingPacket(int type, byte[] body) {
        this.type = type;
        this.packet = new Packet(body);
    }

    public int getType() { return type; }
    public int getCommand() { return type; }
    public int getOpCode() { return type; }
    public int getCode() { return type; }

    public Packet getPacket() { return packet; }
    public Packet getPayload() { return packet; }
    public Packet getBody() { return packet; }
    public Packet getData() { return packet; }
}
