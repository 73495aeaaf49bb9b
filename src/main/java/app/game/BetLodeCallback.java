/*
 * Bet listener for BetLode3cangActivity: a picked amount becomes the activity's bet type, and a
 * BetLodeRefreshTask is posted to send it.
 */
package app.game;

import talmelin.gamehd.BetLode3cangActivity;

public final class BetLodeCallback implements BetMoneyDialog2.BetListener
{

    @Override
    public final void onBet(int num)
    {
        BetLode3cangActivity.setBetType(activity, num);
        activity.post(new BetLodeRefreshTask(this));
    }

    final BetLode3cangActivity activity;

    BetLodeCallback(BetLode3cangActivity lodeActivity) {
        activity = lodeActivity;
    }
}
