package app.game;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

import archer.client.fragments.DropwordLogFragment;
import talmelin.gamehd.DropwordActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Lists the player's drop-word log in the log fragment: one line per record, "title: content (count)".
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
        ArrayList<String> lines = new ArrayList<String>();
        for (ItemData item : log) {
            lines.add(item.title + ": " + item.content + " (" + item.count + ")");
        }
        f.listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_lv, lines));
    }
}
