package app.game;

import android.text.TextUtils;

import archer.client.fragments.DropwordDetailFragment;
import talmelin.gamehd.DropwordActivity;

/**
 * Shows one week of the drop-word event in the detail fragment: the target words, the notes and
 * the number of words; an empty title when the week has no event.
 */
public final class DropwordDetailResultTask implements Runnable {
    final DropwordActivity activity;
    private final EventRecord event;

    public DropwordDetailResultTask(DropwordActivity activity, EventRecord event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        DropwordDetailFragment f = DropwordActivity.getDetailFragment(activity);
        if (f == null || f.titleView == null) {
            return;
        }
        if (event == null) {
            f.titleView.setText("");
            return;
        }
        f.titleView.setText(TextUtils.join(", ", event.titles));
        f.targetWordView.setText(event.titles.isEmpty() ? "" : event.titles.get(0));
        f.guideView.setText(event.notes == null ? "" : TextUtils.join("\n", event.notes));
        f.totalWordsView.setText(String.valueOf(event.count));
    }
}
