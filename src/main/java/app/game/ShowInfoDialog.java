/*
 * Runnable that shows the given message in an information dialog, built from the dlg_confirm
 * layout, over the login activity.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShowInfoDialog
    implements Runnable
{

    private final String message;
    final LoginActivity activity;

    public ShowInfoDialog(LoginActivity loginactivity, String s)
    {
        activity = loginactivity;
        message = s;
    }

    @Override
    public final void run()
    {
        (new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.DialogType.Information, message)).show();
    }
}
