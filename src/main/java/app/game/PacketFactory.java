/*
 * Builds and sends client requests. Each method writes its arguments into a new Packet in a fixed
 * byte order, wraps it in an OutgoingMessage with a type code and the current time in
 * milliseconds, and passes it to the GameSession singleton, returning that send's result. The
 * class keeps no state, so calls are independent of one another. Type codes 28, 37, 40 and 81 are
 * each used by two methods, so those pairs differ only in body layout.
 */
package app.game;

import java.util.ArrayList;

public final class PacketFactory {
    /**
     * The body is one byte, 1 for true and 0 for false; sendToggle writes the same body under type
     * -108.
     */
    public static SendResult sendFlag (boolean z) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)(z ? 1 : 0));
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 8;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * sendText, sendTextOpCode, sendRegister and sendLogin all write a single string and differ
     * only in type: 23, 88, -18 and -23.
     */
    public static SendResult sendText (String s) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(s);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 23;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The string is written only when it is non-null and non-empty. So sendIdByteText(7, 2, "")
     * produces exactly the int and byte that sendIdAndByte writes, though under type 47 instead of
     * 40.
     */
    public static SendResult sendIdByteText (int i, byte b, String s) {
        Packet packetWriter = new Packet();
        packetWriter.writeInt(i);
        packetWriter.writeByte(b);
        if (s != null && s.length() > 0) {
            packetWriter.writeString(s);
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 47;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendIdAndByte (int i, byte b) {
        Packet packetWriter = new Packet();
        packetWriter.writeInt(i);
        packetWriter.writeByte(b);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 40;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendToggle (boolean z) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)(z ? 1 : 0));
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -108;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendByte (byte b) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte(b);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 81;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Sends an empty Packet under type 30.
     */
    public static SendResult sendEmpty () {
        Packet packetWriter = new Packet();
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 30;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Xi dzach's stand (dằn): an empty type 37. Of the table's two empty sends, 30 draws (Phom's
     * pick card sends it too) and 37 is the one XiDzachHeartbeatListener sends (inferred).
     */
    public static SendResult sendStand () {
        return sendOpCode((byte) 37);
    }

    /**
     * A card travels as one byte, row * 4 + col; row 3 and col 2 give 14. The cast keeps only the
     * low eight bits.
     */
    public static SendResult sendCard (Card card) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)(card.row * 4 + card.col));
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 28;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The card byte comes first, then the two ints each narrowed to a byte, so 300 is sent as 44.
     */
    public static SendResult sendCardWithValues (Card card, int i, int i2) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)(card.row * 4 + card.col));
        packetWriter.writeByte((byte)i);
        packetWriter.writeByte((byte)i2);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 37;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Cards whose flags are 0 are skipped, and each kept card adds its card byte then its flags
     * byte, with no count in front. If every flag is 0, the message still goes out with an empty
     * body.
     */
    public static SendResult sendCardsFiltered (final CombinationSearch cardArray) {
        Packet packetWriter = new Packet();
        for (int i = 0; i < cardArray.size(); ++i) {
            if (cardArray.get(i).flags != 0) {
                packetWriter.writeByte((byte)(cardArray.get(i).row * 4 + cardArray.get(i).col));
                packetWriter.writeByte(cardArray.get(i).flags);
            }
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 40;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Every card is written as a card byte plus a flags byte, with no leading count, so three
     * cards give a six-byte body.
     */
    public static SendResult sendCards (final CombinationSearch cardArray) {
        final Packet packetWriter = new Packet();
        for (int i = 0; i < cardArray.size(); ++i) {
            packetWriter.writeByte((byte)(cardArray.get(i).row * 4 + cardArray.get(i).col));
            packetWriter.writeByte(cardArray.get(i).flags);
        }
        final OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 34;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Sends a null body rather than an empty Packet; sendLogout does the same under type 103.
     */
    public static SendResult sendRefresh () {
        GameSession session = GameSession.getInstance();
        OutgoingMessage message = new OutgoingMessage();
        message.body = null;
        message.type = 71;
        message.timestamp = System.currentTimeMillis();
        return session.send(message);
    }

    /**
     * Uses the same type and per-card byte as sendCard, so a one-card list produces the same
     * message as sendCard with that card.
     */
    public static SendResult sendCardSet (CardList cList) {
        Packet packetWriter = new Packet();
        for (Card card: cList) {
            packetWriter.writeByte((byte)(card.row * 4 + card.col));
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 28;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The layout is the constant byte 2, the bet type's ordinal, n, the string count, then each
     * string. Reordering the BetType constants changes the byte that is sent.
     */
    public static SendResult sendListWithNames (final BetType betType, final int n, final String[] array) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)2);
        packetWriter.writeByte((byte)betType.ordinal());
        packetWriter.writeInt(n);
        packetWriter.writeInt(array.length);
        for (String string: array) {
            packetWriter.writeString(string);
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 79;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Any opcode may be passed as the type, and the body is always an empty Packet.
     */
    public static SendResult sendOpCode (byte opcode) {
        Packet packetWriter = new Packet();
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = opcode;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendTextOpCode (String s) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(s);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 88;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendLogout () {
        GameSession session = GameSession.getInstance();
        OutgoingMessage message = new OutgoingMessage();
        message.body = null;
        message.type = 103;
        message.timestamp = System.currentTimeMillis();
        return session.send(message);
    }

    /**
     * Both values go over as bytes, the game type as its ordinal, so the declaration order of
     * GameType constants is part of the message.
     */
    public static SendResult sendStatus (GameType gameType, byte status) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte) gameType.ordinal());
        packetWriter.writeByte(status);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 113;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Uses the same one-byte layout and type 81 as sendByte.
     */
    public static SendResult sendCode (byte code) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte(code);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 81;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * A length byte leads, so sendBytes((byte) 5, (byte) 6) writes 2, 5, 6. The length is cast to
     * byte, so 200 elements would be announced as -56 and 256 as 0.
     */
    public static SendResult sendBytes (byte... array) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte)array.length);
        for (int i = 0; i < array.length; ++i) {
            packetWriter.writeByte(array[i]);
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 122;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Sends an empty Packet under type 117, unlike sendRefresh's null body.
     */
    public static SendResult sendPing () {
        Packet packetWriter = new Packet();
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 117;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The name string comes first, then the category's ordinal as a byte.
     */
    public static SendResult sendNameWithType (String name, ItemCategory type) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(name);
        packetWriter.writeByte((byte) type.ordinal());
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 125;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendRegister (String s) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(s);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -18;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendLogin (String username) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(username);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -23;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * Both strings are written before the carrier's ordinal byte.
     */
    public static SendResult sendCredentials (String serverUrl, String username, MobileCarrier phone) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(serverUrl);
        packetWriter.writeString(username);
        packetWriter.writeByte((byte)phone.ordinal());
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -54;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendPair (String s, String s2) {
        Packet packetWriter = new Packet();
        packetWriter.writeString(s);
        packetWriter.writeString(s2);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -77;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The literal "android" is always the first string, ahead of the caller's.
     */
    public static SendResult sendAndroidTag (String s) {
        Packet packetWriter = new Packet();
        packetWriter.writeString("android");
        packetWriter.writeString(s);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 27;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * When profile is null, nothing is sent and null is returned; only profile.type is written.
     */
    public static SendResult sendProfile (PlayerProfile profile) {
        if (profile == null) {
            return null;
        }
        Packet packetWriter = new Packet();
        packetWriter.writeString(profile.type);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -93;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * An empty list sends nothing and returns null, and a null list throws at list.size(). The
     * byte is passed through WeakPasswords.transformByte before it is written, then s and each
     * list string follow with no count.
     */
    public static SendResult sendListWithName (String s, final ArrayList<String> list, byte b) {
        if (list.size() == 0) {
            return null;
        }
        Packet packetWriter = new Packet();

        packetWriter.writeByte(WeakPasswords.transformByte(b));
        packetWriter.writeString(s);
        for (final String s2: list) {
            packetWriter.writeString(s2);
        }
        final OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = -103;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    public static SendResult sendByteInt (byte b, int n) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte(b);
        packetWriter.writeInt(n);
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 24;
        message.timestamp = System.currentTimeMillis();
        return GameSession.getInstance().send(message);
    }

    /**
     * The code is cast to byte, and the text follows only for codes 2 and 3, so code 1 sends a
     * single byte. The send result is dropped and nothing is returned.
     */
    public static void sendNotice (final ByteStringPair notice) {
        Packet packetWriter = new Packet();
        packetWriter.writeByte((byte) notice.code);
        if (notice.code == 2 || notice.code == 3) {
            packetWriter.writeString(notice.text);
        }
        OutgoingMessage message = new OutgoingMessage();
        message.body = packetWriter;
        message.type = 97;
        message.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(message);
    }
}
