/*
 * Click handler that moves a LotteResultActivity to today. It takes the current time and posts a
 * SendDateMessageTask carrying that Date through the activity's post method.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.LotteResultActivity;

import java.util.Calendar;
import java.util.Date;

public final class CurrentDateClickListener implements View.OnClickListener {
    final LotteResultActivity activity;

    public CurrentDateClickListener(LotteResultActivity paramLotteResultActivity) {
        this.activity = paramLotteResultActivity;
    }

    public final void onClick(View paramView) {
        LotteResultActivity localLotteResultActivity = this.activity;
        // This includes the current time of day; it is not truncated to midnight.
        Date localDate = Calendar.getInstance().getTime();
        SendDateMessageTask localSendDateMessageTask = new SendDateMessageTask(localLotteResultActivity, localDate);
        localLotteResultActivity.post(localSendDateMessageTask);
    }
}
