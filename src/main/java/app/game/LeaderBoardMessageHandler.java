/*
 * Adds the leaderboard list reply to the shared message handling: after the base handler runs,
 * packet type -22 is read into an id-to-name map and handed to the screen.
 */
package app.game;

import talmelin.gamehd.LeaderBoardMainActivity;

import java.util.HashMap;

/**
 * xử lý các message liên quan cho MainLeaderBoard
 */
public final class LeaderBoardMessageHandler extends GameMessageHandler {
	public LeaderBoardMessageHandler(LeaderBoardMainActivity activity) {
		super(activity);
	}

	@Override
	public final void onMessage(IncomingPacket message) {
		super.onMessage(message);
		final int cmd = message.getType();
		final Packet pk = (Packet) message.getPayload();
		switch (cmd) {
			case -22 : // danh sách bảng xếp hạng chính
				HashMap<Integer, String> maps = new HashMap<Integer, String>();
				// Reads byte-id and string pairs until the payload is used up; if an id repeats,
				// the last name wins.
				while (pk.reader.hasMore()) {
					int mapid = pk.reader.readByte();
					String map = PacketReader.readString(pk.reader);
					maps.put(mapid, map);
				}
				((MapCallback)screen).onMapLoaded( maps);
				break;
				
		}
	}


}
