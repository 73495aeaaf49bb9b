/*
 * Sends the stored choice to the game session as a one-byte packet under command 69, stamped with
 * the current time.
 */
package app.game;

final class ChoiceSubmitTask implements Runnable {
	private final int choice;
	final RateDialogListener2 outer;

	ChoiceSubmitTask(RateDialogListener2 rateDialogListener,
			int choice2) {
		outer = rateDialogListener;
		choice = choice2;
	}

	public final void run() {
		// The cast keeps only the low eight bits: a choice of 300 goes out as 44.
		byte value = (byte) choice;
		Packet packet = new Packet();
		packet.setValue(value);
		OutgoingMessage message = new OutgoingMessage();
		message.payload = packet;
		message.command = 69;
		message.timestamp = System.currentTimeMillis();
		GameSession.getInstance().send(message);
	}
}
