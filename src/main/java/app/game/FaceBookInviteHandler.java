/*
 * Handles two packet types for the invite screen: -104 carries a list of names and -103 carries a
 * selected count.
 */
package app.game;

import talmelin.gamehd.FaceBookInviteActivity;

import java.util.ArrayList;

public final class FaceBookInviteHandler extends GameMessageHandler {


    public FaceBookInviteHandler(FaceBookInviteActivity screen) {
        super(screen);
    }

    @Override
    public final void onMessage(IncomingPacket message) {
        super.onMessage(message);

        int type = message.getType();
        Packet input = (Packet) message.getPacket();

        switch (type) {
            case -104:

                ArrayList<String> list = new ArrayList<String>();
                // No count is sent with this list; strings are read until the reader runs out, so
                // an empty packet gives an empty list.
                while (input.reader.hasMore()) {
                    list.add(PacketReader.readString(input.reader));
                }
                ((FriendsListView) screen).onListLoaded(list);
                break;
            case -103:

                // The screen must implement FriendsListView for either case, or the cast throws.
                int count = input.reader.readInt();
                ((FriendsListView) screen).onSelectedCountChanged(count);
                break;

        }
    }
}
