/*
 * When run, shows the wrong_username_or_client_id string in an information dialog over the login
 * activity.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShowWrongCredentials
    implements Runnable
{

    final LoginActivity activity;

    public ShowWrongCredentials(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    @Override
    public final void run()
    {
        String s = activity.getResources().getString(R.string.wrong_username_or_client_id);
        
        (new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.DialogType.Information, s)).show();	
        
    }
}
