/*
 * Runnable that holds one lottery result and, when run, passes it with the activity to
 * LotteResultActivity.showResult, so the display happens on whatever thread runs it.
 */
package app.game;

import archer.common.lotte.ILotteResult;

import talmelin.gamehd.LotteResultActivity;

public final class ShowLotteResultTask implements Runnable {
    final LotteResultActivity activity;
    private final ILotteResult result;

    public ShowLotteResultTask(LotteResultActivity activity, ILotteResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        LotteResultActivity.showResult(activity, result);
    }
}
