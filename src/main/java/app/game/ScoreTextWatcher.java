/*
 * Keeps the SoccerActivity's bet money in step with an edited text field and refreshes the shown
 * amounts after every change.
 */
package app.game;

import android.text.Editable;
import android.text.TextWatcher;

import talmelin.gamehd.SoccerActivity;

public final class ScoreTextWatcher
        implements TextWatcher {


    public ScoreTextWatcher(SoccerActivity soccerActivity) {
        activity = soccerActivity;
    }

    final SoccerActivity activity;

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i3, int i1) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // At most nine characters are parsed, so text of digits only stays below 1,000,000,000 and
        // within int range. Null, empty or longer text sets the bet to 0.
        if (editable != null && editable.length() > 0 && editable.length() < 10)
            SoccerActivity.setBetMoney(activity, Integer.parseInt(editable.toString()));
        else
            SoccerActivity.setBetMoney(activity, 0);
        SoccerActivity.refreshAmounts(activity);
    }
}
