/*
 * When run, puts a new BetHistoryAdapter on the statistics activity's list. The adapter is built
 * from the given bet records and the stat type the activity holds at run time, not at
 * construction.
 */
package app.game;

import talmelin.gamehd.SoccerbetStatActivity;

import java.util.ArrayList;
import java.util.List;

public final class SoccerbetAdapterRunnable implements Runnable {
    private final List list;
    final SoccerbetStatActivity activity;

    public SoccerbetAdapterRunnable(SoccerbetStatActivity paramSoccerbetStatActivity, ArrayList paramArrayList) {
        activity = paramSoccerbetStatActivity;
        list = paramArrayList;
    }

    @Override
    public final void run() {
        SoccerbetStatActivity.getStatList(activity).setAdapter(new BetHistoryAdapter(activity, list,
                SoccerbetStatActivity.getStatType(activity)));
    }
}
