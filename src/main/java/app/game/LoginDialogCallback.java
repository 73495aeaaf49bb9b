/*
 * Acts on the button chosen in a login-time dialog. Confirm opens either the download URL or the
 * website, depending on the web-update flag. The information result resumes login with the
 * auto-login flag and login type captured at construction. Any other result does nothing.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginDialogCallback implements DialogHelper.ResultCallback {
    final LoginActivity loginActivity;
    private final boolean autoLogin;
    private final byte loginType;

    public LoginDialogCallback(LoginActivity activity, boolean autoLoginFlag, byte type) {
        loginActivity = activity;
        autoLogin = autoLoginFlag;
        loginType = type;
    }

    @Override
    public final void onResult(int i) {
        if (i == DialogHelper.MODE_CONFIRM) {
            if (!GameConfig.webUpdate) {
                LoginActivity.openDownloadUrl(loginActivity);
                return;
            }
            loginActivity.openWebsite();
            return;
        }
        if (i == DialogHelper.MODE_INFORMATION) {
            LoginActivity.continueLogin(loginActivity, autoLogin, loginType);
        }
    }
}
