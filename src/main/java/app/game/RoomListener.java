/*
 * Callbacks a host implements to receive a room's details, its player list, a room list, and load
 * completion.
 */
package app.game;

import java.util.ArrayList;

public interface RoomListener extends ActivityHost {
    void onRoomInfo(final int tableId, final byte gameId, final String gameLabel, final byte restrictCode, final String ownerName, final long bet, final String token, final String QuestId);

    void onPlayerList(final ArrayList players);

    void onRoomList(final ArrayList rooms);

    void onLoaded();
}
