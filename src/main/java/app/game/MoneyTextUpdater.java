/*
 * Writes the session player's current money into the player_money text view. Because it touches a
 * view, it is meant to run on the UI thread. The %,d format groups digits by the default locale,
 * so 1234567 shows as 1,234,567 in an English locale.
 */
package app.game;

import android.widget.TextView;

import talmelin.gamehd.MainActivity;

import chanphom.bkool.danhbai2015.R;

public final class MoneyTextUpdater implements Runnable {
	final MainActivity activity;

	public MoneyTextUpdater(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		((TextView) activity.findViewById(R.id.player_money))
				.setText(String.format(
						"%,d",
						Integer.valueOf(GameSession.getInstance().getPlayer()
								.getMoney())));
	}
}
