/*
 * Handles a dialog result on the login screen. The dialog is always dismissed first, and only a
 * confirm result goes on to call support through the activity.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class CallSupportListener
    implements DialogHelper.ResultCallback
{

    private final InputDialog dialog;
    final LoginActivity activity;

    public CallSupportListener(LoginActivity loginactivity, InputDialog inputdialog)
    {
        activity = loginactivity;
        dialog = inputdialog;
    }

    @Override
    public final void onResult(int i)
    {
        dialog.dismiss();
        if (i == DialogHelper.MODE_CONFIRM)
            LoginActivity.callSupport(activity);
    }
}
