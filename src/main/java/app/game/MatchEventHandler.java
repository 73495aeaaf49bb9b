package app.game;

public class MatchEventHandler extends BaseMatchHandler
{
	public MatchEventHandler(MatchEventListener listener) {
		super(listener);
	}
	
	@Override
	public void onMessage(IncomingPacket message) {
		super.onMessage(message);
		// The base handler runs first. Typed events are forwarded only while waitingForReply.
		// Unlisted types are ignored.
		if (!waitingForReply)
			return;
		Packet packet = (Packet) message.getPacket();
		switch (message.getType()) {
		case 26:
			((MatchEventListener) listener).onScore((int) packet.body.readByte(), (int) packet.body.readByte());
			break;
		case 28:
			((MatchEventListener) listener).onDetailedEvent(packet.body.readByte(), packet.body.readByte(), packet.body.readByte(),
					packet.body.readByte(), packet.body.readLong());
			break;
		case 29:
			((MatchEventListener) listener).onCodePair(packet.body.readByte(), packet.body.readByte());
			break;
		case 36:
			((MatchEventListener) listener).onCode(packet.body.readByte());
			break;
		case 81:
			((MatchEventListener) listener).onStatus(packet.body.readByte());
			break;
		case -108:
			((MatchEventListener) listener).onFlag(packet.body.readByte(), packet.body.readByte() == 1);
			break;
		}
	}

	@Override
	protected GameHost readPlayer(Packet packet) {
		GameHost player = super.readPlayer(packet);
		// The base fields are read first, then one more byte. Only 1 marks the player private.
		player.isPrivate = packet.body.readByte() == 1;
		return player;
	}
}
