/*
 * Click handler that opens a DatePickerDialog preset to the date the LotteResultActivity currently
 * holds. The date the user picks goes to the activity's own date-set listener.
 */
package app.game;

import android.app.DatePickerDialog;
import android.view.View;

import talmelin.gamehd.LotteResultActivity;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener implements View.OnClickListener {
    final LotteResultActivity activity;

    public DatePickerClickListener(LotteResultActivity paramLotteResultActivity) {
        this.activity = paramLotteResultActivity;
    }

    public final void onClick(View paramView) {
        Calendar localCalendar = Calendar.getInstance();
        Date localDate = LotteResultActivity.getDate(this.activity);
        localCalendar.setTime(localDate);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, which matches
        // the order of the dialog's arguments.
        DatePickerDialog localDatePickerDialog = new DatePickerDialog(this.activity, LotteResultActivity.getDateSetListener(this.activity), localCalendar.get(1), localCalendar.get(2), localCalendar.get(5));
        localDatePickerDialog.show();
    }
}
