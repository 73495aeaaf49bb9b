/*
 * Turns friend-related server messages into GameServerListener calls. Each message goes through
 * the base handler first, then its opcode picks a reader. Single values are read and passed
 * straight on. Opcodes 26 and 90 share parseFriendList and differ only in which callback gets the
 * list. Unknown opcodes get only the base handling.
 */
package app.game;

import talmelin.gamehd.FriendListActivity;

import java.util.ArrayList;

/** Its base answers 108/109, a mail sent or its unknown receiver (onSuccess/onFailure). */
public final class FriendListHandler
        extends StatusMessageHandler {

    @Override
    public final StatusListener getGame() {
        return (GameServerListener) screen;
    }

    public FriendListHandler(FriendListActivity friendListActivity) {
        super(friendListActivity);
    }

    @Override
    public final void onMessage(IncomingPacket incomingPacket) {
        super.onMessage(incomingPacket);
        int s = incomingPacket.getOpCode();
        Packet packet = (Packet) incomingPacket.getPayload();
        switch (s) {
            case 10: {
                byte b = packet.reader.readByte();
                ((GameServerListener) screen).onCodeReceived(b);
                return;
            }
            case 90: {
                parseFriendList(packet, false);
                return;
            }
            case -36: {
                String message = PacketReader.readString(packet.reader);
                ((GameServerListener) screen).onMessageReceived(message);
                return;
            }
            case -37: {
                String name = PacketReader.readString(packet.reader);
                ((GameServerListener) screen).onNameReceived(name);
                return;
            }
            case 26: {
                parseFriendList(packet, true);
                return;
            }
            // The payload is a flag byte, where 1 means true, then a code byte, both passed on in
            // that order.
            case -29: {
                boolean status = packet.reader.readByte() == 1;
                byte b = packet.reader.readByte();
                ((GameServerListener) screen).onStatusChanged(status, b);
                return;
            }
        }
    }

    /**
     * Reads entries until the payload is exhausted. Each entry is a status byte, a sex byte (1
     * means true), an int money, a string name, a type byte and an avatar byte. An empty payload
     * delivers an empty list.
     */
    private void parseFriendList(Packet packet, boolean mode) {
        ArrayList friends = new ArrayList();
        FriendItem friend;
        while (packet.reader.hasRemaining()) {
            boolean status = packet.reader.readByte() == 1;
            boolean sex = packet.reader.readByte() == 1;
            // This int becomes the second argument of the FriendItem constructor.
            int id = packet.reader.readInt();
            String name = PacketReader.readString(packet.reader);
            byte type = packet.reader.readByte();
            // The avatar byte comes last in each entry, so it is read after the item is built and
            // set on its field.
            friend = new FriendItem(name, id, type, status, sex);
            friend.avatar = packet.reader.readByte();
            friends.add(friend);
        }
        // mode true (opcode 26) goes to onFriendsReceived, false (opcode 90) to onListReceived.
        if (mode) {
            ((GameServerListener) screen).onFriendsReceived(friends);
            return;
        }
        ((GameServerListener) screen).onListReceived(friends);
    }
}
