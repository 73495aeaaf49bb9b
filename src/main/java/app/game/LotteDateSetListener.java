/*
 * Turns a picked date into a Date through the lottery result screen and posts a task that sends
 * it.
 */
package app.game;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import talmelin.gamehd.LotteResultActivity;

import java.util.Date;

public final class LotteDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LotteResultActivity lotteActivity;

    public LotteDateSetListener(LotteResultActivity activity) {
        lotteActivity = activity;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        LotteResultActivity activity = lotteActivity;
        // buildDate takes day, month and year in that order; month is the picker's zero-based
        // value.
        Date date = LotteResultActivity.buildDate(dayOfMonth, month, year);
        activity.post(new SendDateMessageTask(activity, date));
    }
}
