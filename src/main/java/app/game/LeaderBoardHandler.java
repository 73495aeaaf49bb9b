/*
 * Lets the base handler see each packet first, then decodes two leaderboard list layouts into
 * RankEntry lists for the screen and shows a single-string packet as an error. The screen must
 * implement LeaderBoardCallback, or the casts throw.
 */
package app.game;

import talmelin.gamehd.LeaderBoardItemActivity;

import java.util.ArrayList;

/**
 * Turns leaderboard packets 114 and 116 into RankEntry lists for the host and shows the -36
 * notice (a friend request from the board answered). Its base answers 108/109, a mail sent from
 * the board or its unknown receiver (onSuccess/onFailure).
 */
public final class LeaderBoardHandler extends StatusMessageHandler {
	/**
	 * The return compiles only because LeaderBoardCallback is a StatusListener, so the base class
	 * reaches the same screen through that interface.
	 */
	@Override public final StatusListener getGame() {
		return (LeaderBoardCallback) screen;
	}
	
	public LeaderBoardHandler(LeaderBoardItemActivity leaderBoardItemActivity) {
		super(leaderBoardItemActivity);
	}
	
	@Override public final void onMessage(IncomingPacket incoming) {
		// Types this switch does not list still reach the base handler here and are otherwise
		// ignored.
		super.onMessage(incoming);
		
		int type = incoming.getType();
		Packet packet = (Packet) incoming.getPacket();
		switch (type) {
			case 114:
				// The header is read in fixed order (page count, current page, period, filter id)
				// before any row.
				int numPages = packet.body.readInt();
				int page = packet.body.readInt();
				int period = packet.body.readInt();
				byte filterId = packet.body.readByte();
				String name;
				int level;
				byte platform;
                int winStreak;
                int gold;
                boolean isWinner;
                ArrayList<RankEntry> results = new ArrayList<RankEntry>();
				// Rows run to the end of the body; each is name, level, platform, win streak,
				// gold, then a flag byte where only 1 means winner.
				while (packet.body.hasMore())  {
					name = PacketReader.readString(packet.body);
					level = packet.body.readInt();
					platform = packet.body.readByte();
                    winStreak = packet.body.readInt();
					gold = packet.body.readInt();
                    isWinner = (packet.body.readByte() == 1);
                    RankEntry gi = new RankEntry(name, level, platform, winStreak, gold);
                    gi.isWinner = isWinner;
					results.add(gi);
				}
				((LeaderBoardCallback) screen).onItemsRangeChanged(results, numPages, page, period, filterId);
				return;
				
			case 116:
				handleListMessage(packet);
				break;
			case -36:
				screen.showError(PacketReader.readString(packet.body));
				break;
		}
	}
	
	/**
	 * Type 116 has a shorter layout: only page count and filter id as header, and rows without win
	 * streak or gold, hence the three-argument RankEntry.
	 */
	private void handleListMessage(Packet packet) {
		ArrayList<RankEntry> results =  new ArrayList<RankEntry>();
		int numPages = packet.body.readInt();
		byte filterId = packet.body.readByte();
		String name;
		int level;
		boolean isWinner;
		byte platform;
		while (packet.body.hasMore())  {
			name = PacketReader.readString(packet.body);
			level = packet.body.readInt();
			platform = packet.body.readByte();
			isWinner = packet.body.readByte() == 1;
			RankEntry gi = new RankEntry(name, level, platform);
			gi.isWinner = isWinner;
			results.add(gi);
		}
		((LeaderBoardCallback) screen).onItemsChanged(results, numPages, filterId);	
	}
}
