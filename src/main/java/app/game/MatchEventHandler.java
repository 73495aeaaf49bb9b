/*
 * Extends the table packet handler with match events. After the base handling, and only while
 * waitingForReply is set, it reads the fields of packet types 26, 28, 29, 36, 81 and -108 in order
 * and passes them to the matching callback on the screen, cast to MatchEventListener. Player
 * records also get a trailing private flag.
 */
package app.game;

public class MatchEventHandler extends TableHandler
{
	public MatchEventHandler(MatchEventListener listener) {
		super(listener);
	}
	
	@Override
	public void onMessage(IncomingPacket message) {
		super.onMessage(message);
		if (!waitingForReply)
			return;
		Packet packet = (Packet) message.getPacket();
		switch (message.getType()) {
		case 26:
			((MatchEventListener) screen).onScore((int) packet.body.readByte(), (int) packet.body.readByte());
			break;
		case 28:
			((MatchEventListener) screen).onDetailedEvent(packet.body.readByte(), packet.body.readByte(), packet.body.readByte(),
					packet.body.readByte(), (int) packet.body.readLong());
			break;
		case 29:
			((MatchEventListener) screen).onCodePair(packet.body.readByte(), packet.body.readByte());
			break;
		case 36:
			((MatchEventListener) screen).onCode(packet.body.readByte());
			break;
		case 81:
			((MatchEventListener) screen).onStatus(packet.body.readByte());
			break;
		case -108:
			((MatchEventListener) screen).onFlag(packet.body.readByte(), packet.body.readByte() == 1);
			break;
		}
	}

	@Override
	protected GameHost readPlayer(Packet packet) {
		// The private flag is read after all the base fields, so it must stay the last read for a
		// player record.
		GameHost player = super.readPlayer(packet);
		player.isPrivate = packet.body.readByte() == 1;
		return player;
	}
}
