package app.game;

/**
 * An outgoing message: a body (may be null), a type code (-128..127) and the time it was made.
 * Callers fill one of the aliased fields of each group; GameSession sends the first that is set.
 * The timestamp is not sent.
 */
public class OutgoingMessage {
    public Packet body, payload, packet, data;
    public int type, code, opCode, command, id, messageId;
    public long timestamp, time;

    final Packet body() {
        return body != null ? body : payload != null ? payload : packet != null ? packet : data;
    }

    final int type() {
        return type != 0 ? type : code != 0 ? code : opCode != 0 ? opCode : command != 0 ? command : id != 0 ? id : messageId;
    }
}
