/*
 * Runnable that cancels the login screen's pending timeout, if one exists, by calling
 * cancel(false). It then dismisses the loading dialog, but only when that dialog exists and is
 * showing.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginDialogDismissTask implements Runnable {
    final LoginActivity loginActivity;

    public LoginDialogDismissTask(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public final void run() {
        if (LoginActivity.getPendingTimeout(loginActivity) != null) {
            LoginActivity.getPendingTimeout(loginActivity).cancel(false);
        }
        if (LoginActivity.getLoadingDialog(loginActivity) != null && LoginActivity.getLoadingDialog(loginActivity).isShowing()) {
            LoginActivity.getLoadingDialog(loginActivity).dismiss();
        }
    }
}
