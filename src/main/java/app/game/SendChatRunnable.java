/*
 * When run, sends the top-up dialog's serial text, code text and selected telco through
 * PacketFactory.sendCredentials.
 */
package app.game;

final class SendChatRunnable implements Runnable {
	final CardTopupDialog dialog;

	SendChatRunnable(CardTopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		PacketFactory.sendCredentials(
				dialog.serialInput.getText().toString(),
				dialog.codeInput.getText().toString(),
				dialog.telco);
	}
}
