package app.game;

import talmelin.gamehd.FreeGoldActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Tells the player the fan-page like bonus (fblBonus) was added; FreeGoldBonusTask does the same
 * for the wall post.
 */
public final class FreeGoldBonusMessage implements Runnable {
    private final FreeGoldActivity activity;

    public FreeGoldBonusMessage(FreeGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String message = String.format(activity.getResources().getString(R.string.msg_bonus), GameConfig.fblBonus);
        activity.runOnUiThread(new MessageDialog(activity, message));
    }
}
