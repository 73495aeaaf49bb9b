package app.game;

import java.util.ArrayList;

/**
 * Adds room info and player list callbacks to ActivityHost.
 */
public interface GameRoomListener extends ActivityHost {

	public void onGameInfo(byte type, int id, byte state, int amount, int limit,
			int count, boolean flag, String text);

	public void onPlayerList(ArrayList players);

}
