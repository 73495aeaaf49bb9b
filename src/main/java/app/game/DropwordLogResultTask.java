package app.game;

import java.util.ArrayList;

import archer.client.fragments.DropwordLogFragment;
import talmelin.gamehd.DropwordActivity;

/**
 * Lists the player's drop-word log in the log fragment, a row per word found (GiaidauMessageAdapter:
 * who found which word, by which top-up or wins, how long ago).
 */
public final class DropwordLogResultTask implements Runnable {
    final DropwordActivity activity;
    private final ArrayList<ItemData> log;

    public DropwordLogResultTask(DropwordActivity activity, ArrayList log) {
        this.activity = activity;
        this.log = log;
    }

    @Override
    public final void run() {
        DropwordLogFragment f = DropwordActivity.getLogFragment(activity);
        if (f == null || f.listView == null) {
            return;
        }
        f.listView.setAdapter(new GiaidauMessageAdapter(activity, log));
    }
}
