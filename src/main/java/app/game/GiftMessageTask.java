/*
 * Shows a summary message for sent invites, filling a format string with the activity's page
 * count, the number of new invites and the coins awarded, then resets the page count to 0.
 */
package app.game;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.FaceBookInviteActivity;

public final class GiftMessageTask implements Runnable {
	final FaceBookInviteActivity activity;
	private final int newInvites;
	private final int totalCoins;

	public GiftMessageTask(FaceBookInviteActivity activity, int newInvites,
			int totalCoins) {
		this.activity = activity;
		this.newInvites = newInvites;
		this.totalCoins = totalCoins;
	}

	@Override
	public final void run() {
		String str = String
				.format("Ba\u0323n \u0111a\u0303 g\u01b0\u0309i \u0111i %d l\u01a1\u0300i m\u01a1\u0300i. %d trong s\u00f4\u0301 \u0111o\u0301 la\u0300 h\u01a1\u0323p l\u00ea\u0323. S\u00f4\u0301 co\u0300n la\u0323i \u0111a\u0303 nh\u00e2\u0323n \u0111\u01b0\u01a1\u0323c l\u01a1\u0300i m\u01a1\u0300i tr\u01b0\u01a1\u0301c \u0111o\u0301 r\u00f4\u0300i. Ba\u0323n \u0111\u01b0\u01a1\u0323c th\u01b0\u01a1\u0309ng %d xu!",
						new Object[] {
								Integer.valueOf(FaceBookInviteActivity
										.getPageCount(this.activity)),
								Integer.valueOf(this.newInvites),
								Integer.valueOf(this.totalCoins) });
		BaseActivity baseActivity = this.activity;
		// The string was built before the reset below, so the dialog, posted to the UI thread and
		// shown later, still carries the old page count.
		baseActivity.runOnUiThread(new MessageDialog(baseActivity, str));
		FaceBookInviteActivity.setPageCount(this.activity, 0);
	}
}
