/*
 * Touch area for a SeatView, created at the origin with zero size and sized and placed by the
 * seat. On action 1 it sends GameSession a message of type 34 whose payload is the seat's index
 * byte.
 */
package app.game;

final class SeatTouchListener extends Sprite {
	final SeatView owner;

	SeatTouchListener(SeatView seatView, CardGrid grid) {
		super(0.0F, 0.0F, grid);
		this.owner = seatView;
	}

	@Override
	public final boolean onTouch(TouchEvent event, float x, float y) {
		switch (event.getAction()) {
		default:
			break;
		case 1:
			// tapping the seat asks the server to sit there
			byte i = this.owner.seatIndex;
			Packet packet = new Packet();
			packet.writeByte(i);
			OutgoingMessage msg = new OutgoingMessage();
			msg.payload = packet;
			msg.type = 34;
			msg.time = System.currentTimeMillis();
			GameSession.getInstance().send(msg);
			break;
		}
		// Returns true for every action, so the touch is consumed even when nothing is sent.
		return true;
	}
}
