/*
 * Applies the server's reply to a lucky box pick. Code 0 shows a once-per-day notice. Codes 1 and
 * 2 both show the picked box as opened, display the prize and add it to the local player's money.
 * Any other code changes nothing.
 */
package app.game;

import android.widget.ImageView;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.LuckyBoxActivity;

import chanphom.bkool.danhbai2015.R;

public final class UpdateLuckyBoxTask implements Runnable {
    final LuckyBoxActivity activity;
    private final byte code;
    private final int prize;

    public UpdateLuckyBoxTask(LuckyBoxActivity luckyboxactivity, byte code, int prize) {
        activity = luckyboxactivity;
        this.code = code;
        this.prize = prize;
    }

    @Override
    public final void run() {
        // Looked up by the selected id; if it is missing, codes 1 and 2 update neither the text
        // nor the money.
        ImageView imageview = (ImageView) activity.findViewById(LuckyBoxActivity.getSelectedId(activity));
        GameSession session;
        switch (code) {
            case 0:
                BaseActivity baseactivity = activity;
                String s = activity.getResources().getString(R.string.msg_lucky_box_one_time_per_day);
                // MessageDialog is a Runnable handed to runOnUiThread, so the dialog is shown on
                // the UI thread even if this task runs elsewhere.
                baseactivity.runOnUiThread(new MessageDialog(baseactivity, s));
                break;
            case 1:
                if (imageview != null) {
                    imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.luckybox_opened));
                    // The win string is a format that takes the prize, so a prize of 500 fills its
                    // placeholder with 500.
                    LuckyBoxActivity.getResultText(activity).setText(String.format(activity.getResources().getString(R.string.msg_lucky_box_win), prize));
                    session = GameSession.getInstance();
                    if (session.player != null) {
                        session.player.getProfile().addMoney(prize);
                    }
                }
                break;
            case 2:
                if (imageview != null) {
                    imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.luckybox_opened));
                    LuckyBoxActivity.getResultText(activity).setText((String.format(activity.getResources().getString(R.string.msg_lucky_box_win), prize)));
                    session = GameSession.getInstance();
                    if (session.player != null) {
                        session.player.getProfile().addMoney(prize);
                    }
                }
                break;
        }
    }
}
