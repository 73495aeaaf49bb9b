/*
 * Decodes Bacay table packets after the shared TableHandler processing and forwards them to the
 * screen's CardGameCallbacks. Types 26 and 29 read the remaining bytes as card indexes into a
 * BacayHand, and 29 first reads a position byte. Type 82 reads a position byte and an int score.
 * Type 85 reports a play with position -1 and no hand.
 */
package app.game;

import talmelin.gamehd.BacayTableActivity;

public final class BacayTableHandler extends TableHandler {
	public BacayTableHandler(BacayTableActivity activity) {
		super(activity);
	}

	@Override
	public final void onMessage(IncomingPacket message) {
		super.onMessage(message);
		// super.onMessage always runs, but the game-specific decoding below happens only while
		// waitingForReply is set.
		if (!waitingForReply) {
			return;
		}
		Packet packet = (Packet) message.getPacket();
		switch (message.getType()) {
		case 26: {
			BacayHand fakeHand = new BacayHand();
			while (packet.reader.hasRemaining()) {
				fakeHand.add(Card.fromIndex(packet.reader.readByte()));
			}
			((CardGameCallbacks) screen).onCardReceived(fakeHand);
			break;
		}
		case 29: {
			BacayHand fakeHand = new BacayHand();
			byte cursor = packet.reader.readByte();
			while (packet.reader.hasRemaining()) {
				fakeHand.add(Card.fromIndex(packet.reader.readByte()));
			}
			((CardGameCallbacks) screen).onCardPlayed(cursor, fakeHand);
			break;
		}
		case 82: {
			byte index = packet.reader.readByte();
			int score = packet.reader.readInt();
			((CardGameCallbacks) screen).onScoreChanged(index, score);
			break;
		}
		case 85: {
			((CardGameCallbacks) screen).onCardPlayed(-1, null);
			break;
		}
		default:
			break;
		}
	}
}
