/*
 * Login-screen dialog callback that keeps a username and password. A confirm result does nothing.
 * Any other result fetches the register button and starts registration with the stored
 * credentials.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginRetryListener
    implements DialogHelper.ResultCallback
{

    final LoginActivity activity;
    private final String password;
    private final String username;

    public LoginRetryListener(LoginActivity loginactivity, String s, String s1)
    {
        activity = loginactivity;
        username = s;
        password = s1;
    }

    @Override
    public final void onResult(int i)
    {
        if (i == DialogHelper.MODE_CONFIRM)
            return;
        LoginActivity.getRegisterButton(activity);
        LoginActivity.doRegister(activity, username, password);
    }
}
