/*
 * Sends opcode 84, then hides the post-on-wall button and shows the completion image in its place.
 * The value 4 is View.INVISIBLE, so the button keeps its layout space, and 0 is View.VISIBLE.
 */
package app.game;

import talmelin.gamehd.FreeGoldActivity;

public final class FreeGoldShowTask implements Runnable {
	final FreeGoldActivity activity;

	public FreeGoldShowTask(FreeGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PacketFactory.sendOpCode((byte) 84);
		FreeGoldActivity.getPostOnWallButton(activity).setVisibility(4);
		FreeGoldActivity.getPostOnWallCompleteImage(activity).setVisibility(0);
	}
}
