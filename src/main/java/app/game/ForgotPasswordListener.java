package app.game;

import talmelin.gamehd.LoginActivity;

/**
 * Confirm on the forgot-password dialog sends the typed user name (type 2, [string name]) and
 * installs the login handler: the server's answer comes back through its error callback, which puts
 * the returned text in the password field. The answer closes the connection, so the request opens
 * it again when there is none.
 */
public final class ForgotPasswordListener implements DialogHelper.ResultCallback, Runnable {
	final LoginActivity activity;
	private final InputDialog2 dialog;
	private String username;

	public ForgotPasswordListener(LoginActivity activity, InputDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(int result) {
		if (result != DialogHelper.MODE_CONFIRM || StringUtil.isEmpty(dialog.getValue()))
			return;
		username = dialog.getValue().trim();
		activity.post(this);
	}

	@Override
	public final void run() {
		Packet packet = new Packet();
		packet.writeString(username);
		OutgoingMessage message = new OutgoingMessage();
		message.body = packet;
		message.type = 2;
		message.timestamp = System.currentTimeMillis();
		GameSession.getInstance().setHandler(new LoginMessageHandler(activity));
		GameSession.getInstance().reopen();
		GameSession.getInstance().send(message);
	}
}
