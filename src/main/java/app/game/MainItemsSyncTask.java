/*
 * Sends a one-byte packet holding 7 under command 69, the same command ChoiceSubmitTask uses for a
 * chosen value, stamped with the current time.
 */
package app.game;

import archer.client.fragments.MainItemsFragment;

public final class MainItemsSyncTask implements Runnable {

	final MainItemsFragment fragment2;

	public MainItemsSyncTask(MainItemsFragment mainItemsFragment) {
		fragment2 = mainItemsFragment;
	}

	public final void run() {
		Packet tablePacket2 = new Packet();
		tablePacket2.setValue((byte) 7);
		OutgoingMessage message = new OutgoingMessage();
		message.payload = tablePacket2;
		message.command = 69;
		message.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(message);
	}
}
