/*
 * Parses the lode statistics reply (command 80) into BetInfo lists and hands each list to the
 * screen, which must be a PlayerListListener. The first byte picks a SortOrder and a second byte
 * is skipped. The rest is read as repeated records whose layout depends on the order: InHand,
 * Latest or TopWinning.
 */
package app.game;

import talmelin.gamehd.LodeStatisticActivity;

import java.util.ArrayList;

public final class LodeStatisticHandler extends GameMessageHandler {
	public LodeStatisticHandler(LodeStatisticActivity screen) {
		super(screen);
	}
	
	@Override
	public final void onMessage(IncomingPacket message) {
		super.onMessage(message);
		
		switch (message.getCommand()) {
		case 80:
			Packet packet = (Packet) message.getPayload();
			int sortIndex = packet.buffer.readByte();
			// An out-of-range order byte drops the whole message, and nothing reaches the screen.
			if (sortIndex < 0 || sortIndex >= SortOrder.values().length)
				break;
			SortOrder sortOrder = SortOrder.values()[sortIndex];
			// Read only to advance past the second header byte.
			packet.buffer.readByte();
			switch (sortOrder) {
			case InHand:
				this.readInHand(packet);
				break;
			case Latest:
				ArrayList<BetInfo> infos = new ArrayList<BetInfo>();
				while (packet.buffer.hasMore()) {
					String markNumber = PacketReader.readString(packet.buffer);
					int betMoney = packet.buffer.readInt();
					BetType betType = readBetType(packet);
					// An unknown bet type ends the loop, but the records already read are still
					// delivered.
					if (betType == null)
						break;
					long time = packet.buffer.readLong();
					int count = packet.buffer.readInt();
					String[] betNumber = readStrings(packet, count);
					
					infos.add(new BetInfo(betType, markNumber, time, betMoney, betNumber));
				}
				
				((PlayerListListener) this.screen).onStatisticsLoaded(infos);
				break;
			case TopWinning:
				this.readTopWinning(packet);
				break;
			default:
				break;
			}
				
			break;
		}
	}

	/**
	 * A TopWinning record has Latest's layout plus a trailing int of total winnings.
	 */
	private void readTopWinning(Packet packet) {
		ArrayList<BetInfo> items = new ArrayList<BetInfo>();
		while (packet.buffer.hasMore()) {
			String markNumber = PacketReader.readString(packet.buffer);
			int betMoney = packet.buffer.readInt();
			BetType betType = readBetType(packet);
			if (betType == null)
				break;
			long betTime = packet.buffer.readLong();
			int count = packet.buffer.readInt();
			String[] betNumbers = readStrings(packet, count);
			
			int totalWinMoney = packet.buffer.readInt();
			
			items.add(new BetInfo(betType, markNumber, betTime, betMoney, betNumbers, totalWinMoney));
		}
		
		((PlayerListListener) this.screen).onStatisticsLoaded(items);
		
	}

	/**
	 * An InHand record has no mark string. It holds the money, the type, the day as a long, the
	 * numbers, a result byte (only 1 counts as true) and the total winnings.
	 */
	private void readInHand(Packet packet) {
		ArrayList<BetInfo> items = new ArrayList<BetInfo>();
		while (packet.buffer.hasMore()) {
			int betMoney = packet.buffer.readInt();
			BetType betType = readBetType(packet);
			if (betType == null)
				break;
			long betDay = packet.buffer.readLong();
			int count = packet.buffer.readInt();
			String[] betNumbers = readStrings(packet, count);
			
			boolean betResult = packet.buffer.readByte() == 1;
			int totalWinMoney = packet.buffer.readInt();
			
			items.add(new BetInfo(betType, betDay, betMoney, betNumbers, betResult, totalWinMoney));
		}
		
		((PlayerListListener) this.screen).onStatisticsLoaded(items);
		
	}

	/**
	 * Returns null for a byte outside BetType's range, and each record loop treats that null as
	 * the end of the data.
	 */
	private static BetType readBetType(Packet packet) {
		int ordinal = packet.buffer.readByte();
		BetType[] types = BetType.values();
		return ordinal >= 0 && ordinal < types.length ? types[ordinal] : null;
	}

	/**
	 * Reads at most count strings and stops early if the buffer runs out, so the array can be
	 * shorter than count. A count of zero or less gives an empty array.
	 */
	private static String[] readStrings(Packet packet, int count) {
		ArrayList<String> values = new ArrayList<String>();
		for (int i = 0; i < count && packet.buffer.hasMore(); i++)
			values.add(PacketReader.readString(packet.buffer));
		return values.toArray(new String[values.size()]);
	}
}
