/*
 * Dialog result callback that opens the activity's menu on a confirm result and ignores every
 * other result.
 */
package app.game;

import talmelin.gamehd.BaseActivity;

public final class BaseActivityCancelListener implements DialogHelper.ResultCallback {
    final BaseActivity activity;

    public BaseActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int result) {
        if (result == DialogHelper.MODE_CONFIRM) {
            BaseActivity.openMenu(activity);
        }
    }
}
