package app.game;

final class SendChatRunnable implements Runnable {
	final LoginDialog dialog;

	SendChatRunnable(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// Field text is read when this runs, not when it is constructed.
		PacketFactory.sendCredentials(
				dialog.nameField.getText().toString(),
				dialog.passwordField.getText().toString(),
				dialog.loginType);
	}
}
