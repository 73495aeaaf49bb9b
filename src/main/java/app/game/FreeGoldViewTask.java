/*
 * Switches two button-and-image pairs on the free gold screen, the like pair and the post-on-wall
 * pair. For each pair, a true flag hides the button and shows its completion image, and a false
 * flag does the reverse. The flags are fixed at construction. Because run changes views, it must
 * be executed on the UI thread.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.FreeGoldActivity;

public final class FreeGoldViewTask implements Runnable {
	final FreeGoldActivity activity;
	private final boolean showFirst;
	private final boolean showSecond;

	public FreeGoldViewTask(FreeGoldActivity freeGoldActivity, boolean show1,
			boolean show2) {
		activity = freeGoldActivity;
		showFirst = show1;
		showSecond = show2;
	}

	public final void run() {
		if (showFirst) {
			// INVISIBLE rather than GONE keeps the hidden view's space in the layout.
			FreeGoldActivity.getLikeButton(activity)
					.setVisibility(View.INVISIBLE);
			FreeGoldActivity.getLikeCompleteImage(activity)
					.setVisibility(View.VISIBLE);
		} else {
			FreeGoldActivity.getLikeButton(activity)
					.setVisibility(View.VISIBLE);
			FreeGoldActivity.getLikeCompleteImage(activity)
					.setVisibility(View.INVISIBLE);
		}

		if (showSecond) {
			FreeGoldActivity.getPostOnWallButton(activity)
					.setVisibility(View.INVISIBLE);
			FreeGoldActivity.getPostOnWallCompleteImage(activity)
					.setVisibility(View.VISIBLE);
		} else {
			FreeGoldActivity.getPostOnWallButton(activity)
					.setVisibility(View.VISIBLE);
			FreeGoldActivity.getPostOnWallCompleteImage(activity)
					.setVisibility(View.INVISIBLE);
		}
	}
}
