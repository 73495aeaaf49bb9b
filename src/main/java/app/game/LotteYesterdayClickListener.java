/*
 * On click, takes the lottery result screen's current date, moves it back one calendar day and
 * posts a task that sends the earlier date.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.LotteResultActivity;

import java.util.Calendar;
import java.util.Date;

public final class LotteYesterdayClickListener implements View.OnClickListener {
    final LotteResultActivity lotteActivity;

    public LotteYesterdayClickListener(LotteResultActivity activity) {
        lotteActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        LotteResultActivity activity = lotteActivity;
        Date date = LotteResultActivity.getDate(lotteActivity);
        // The calendar comes from a thread-local holder and is reused, so setTime overwrites
        // whatever state it held before.
        Calendar calendar = ThreadLocalFormats.calendar.get();
        calendar.setTime(date);
        // Calendar.add rolls across month and year ends; for example, 1 March becomes the last day
        // of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date time = calendar.getTime();
        activity.post(new SendDateMessageTask(activity, time));
    }
}
