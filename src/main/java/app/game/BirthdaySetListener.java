/*
 * Receives the date picked in a DatePickerDialog and stores it as the fragment's birthday; when
 * the birthday view exists, it also shows the date as day-month-year.
 */
package app.game;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import talmelin.gamehd.ProfileInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final ProfileInfoFragment fragment;

	public BirthdaySetListener(ProfileInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int y, int m, int d) {
		// Date's year argument counts from 1900 and its month from 0, which matches what
		// DatePicker passes; for example, 15 March 1990 arrives as y 1990, m 2.
		ProfileInfoFragment.setBirthday(fragment, new Date(y - 1900, m, d));
		if (ProfileInfoFragment.getBirthdayView(fragment) != null) {
			ProfileInfoFragment.getBirthdayView(fragment).setText(new SimpleDateFormat("dd-MM-yyyy").format(ProfileInfoFragment.getBirthday(fragment)));
		}
	}
}
