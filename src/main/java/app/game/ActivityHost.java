/*
 * Callbacks a game screen exposes: its resources and host activity, toast, info, notice, error and
 * resource-id messages, hiding progress or dialogs, closing, view reset and a readiness check.
 */
package app.game;

import android.app.Activity;
import android.content.res.Resources;

public interface ActivityHost
{
    public Resources getResources();
    public void hideProgress();
    public void showToast(String message);
    public void showInfo(String message);
    public Activity getHostActivity();
    public void showMessageRes(int resId);
    public void showError(String message);
    public void dismissDialog();
    public void closeScreen();
    public void showNotice(String message);
    public void resetView();
    public boolean isReady();
}
