package app.game;

import talmelin.gamehd.ChanTableActivity;

/**
 * Back action that sets the table's flag, sends a one-byte packet of type 41 and shows a waiting
 * message.
 */
final public class ReportSender implements TableAction {

	final ChanTableActivity	activity;

	public ReportSender(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void perform() {
		// The Chan table shows the message and keeps the flag.
		TogglePanel host = this.activity.panel;
		Packet packet = new Packet();
		packet.writeByte((byte) 1);
		OutgoingMessage envelope = new OutgoingMessage();
		envelope.packet = packet;
		envelope.type = (byte) 41;
		envelope.timestamp = System.currentTimeMillis();
		// Set before the send: the reply (41) reads it.
		host.flag = true;
		GameSession.getInstance().send(envelope);
		host.showMessage("Bạn báo Ù.\nHãy đợi xem có người nào ù đè không");
	}
}
