/*
 * Puts the given text into the login screen's password field. It then shows an information dialog
 * whose message is the forgot_password_return string formatted with that same text.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

import chanphom.bkool.danhbai2015.R;

public final class ShowForgotPasswordMessage
    implements Runnable
{

    private final String text;
    final LoginActivity activity;

    public ShowForgotPasswordMessage(LoginActivity loginactivity, String s)
    {
        activity = loginactivity;
        text = s;
    }

    @Override
    public final void run()
    {
        LoginActivity.getPasswordInput(activity).setText(text);
        // The resource is a String.format pattern; its placeholder receives the text.
        String s = activity.getResources().getString(R.string.forgot_password_return);
        
        (new InputDialog(activity, R.layout.dlg_confirm, DialogHelper.DialogType.Information, String.format(s, text))).show();
        
    }
}
