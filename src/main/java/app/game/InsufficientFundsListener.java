/*
 * Dialog callback that opens AddMoneyActivity from the held activity when the result equals
 * DialogHelper.MODE_CONFIRM; any other result does nothing.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.AddMoneyActivity;
import talmelin.gamehd.BaseActivity;

public final class InsufficientFundsListener implements DialogHelper.ResultCallback {
    final BaseActivity activity;

    public InsufficientFundsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final int result) {
        if (result == DialogHelper.MODE_CONFIRM) {
            final Intent newIntent = new Intent(activity, AddMoneyActivity.class);
            activity.startActivity(newIntent);
        }
    }
}
