/*
 * Acts on the result of a login's update check: a major update shows the forced update dialog, a
 * minor one the suggestion dialog, and any other value, null included, continues the login with
 * the admin flag and VIP level.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginResultRunnable implements Runnable {
    final LoginActivity activity;
    private final UpdateChecker.UpdateType updateType;
    private final boolean isAdmin;
    private final byte vipLevel;

    public LoginResultRunnable(
            final LoginActivity activity,
            final UpdateChecker.UpdateType updateType,
            final boolean isAdmin,
            final byte vipLevel
    ) {
        this.activity = activity;
        this.updateType = updateType;
        this.isAdmin = isAdmin;
        this.vipLevel = vipLevel;
    }

    @Override
    public final void run() {
        if (updateType == UpdateChecker.UpdateType.MajorUpdate) {
            // hiển thị hộp cập nhật bắt buộc
            LoginActivity.showUpdateVersionDialog(activity);
            // Returning here keeps the login from going on past a forced update.
            return;
        }

        if (updateType == UpdateChecker.UpdateType.MinorUpdate) {
            // hiển thị hộp cập nhật thường
            LoginActivity.showSuggestUpdateDialog(activity, isAdmin, vipLevel);

        } else {
            // đăng nhập
            LoginActivity.continueLogin(activity, isAdmin, vipLevel);

        }
    }
}
