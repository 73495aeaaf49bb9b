/*
 * Click handler that moves a LotteResultActivity forward by one day. It reads the activity's date,
 * adds a day using the thread's shared Calendar, and posts a SendDateMessageTask with the new
 * Date.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.LotteResultActivity;

import java.util.Calendar;
import java.util.Date;

public final class NextDayClickListener implements View.OnClickListener {
    final LotteResultActivity activity;

    public NextDayClickListener(LotteResultActivity paramLotteResultActivity) {
        this.activity = paramLotteResultActivity;
    }

    public final void onClick(View paramView) {
        LotteResultActivity localLotteResultActivity = this.activity;
        Date localDate1 = LotteResultActivity.getDate(this.activity);
        // This per-thread Calendar is reused across calls; setTime overwrites its earlier state.
        Calendar localCalendar = ThreadLocalFormats.calendar.get();
        localCalendar.setTime(localDate1);
        // Field 5 is DAY_OF_MONTH; add carries into the month and year, so the last day of a month
        // becomes the first day of the next.
        localCalendar.add(5, 1);
        Date localDate2 = localCalendar.getTime();
        SendDateMessageTask localSendDateMessageTask = new SendDateMessageTask(localLotteResultActivity, localDate2);
        localLotteResultActivity.post(localSendDateMessageTask);
    }
}
