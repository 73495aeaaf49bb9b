package app.game;

import talmelin.gamehd.LuckyBoxActivity;

public final class LuckyBoxHandler extends GameMessageHandler {
	public LuckyBoxHandler(LuckyBoxActivity screen) {
		super(screen);
	}
	
	@Override
	public final void onMessage(IncomingPacket message) {
		super.onMessage(message);
		int command = message.getCommand();
		Packet packet = (Packet) message.getPayload();
		switch (command) {
		// Command -27 carries a seat byte and an int value. Both go to the screen, which must be a
		// SeatChangeListener.
		case -27:
			byte seat = packet.buffer.readByte();
			int value = packet.buffer.readInt();
			((SeatChangeListener) this.screen).onSeatChanged(seat,
				value);
			break;
		default:
			break;
		}
	}
}
