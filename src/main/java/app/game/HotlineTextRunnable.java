/*
 * Sets the login screen's hotline view to the configured phone number, underlined by passing the
 * text through Html.fromHtml.
 */
package app.game;

import android.text.Html;

import talmelin.gamehd.LoginActivity;

public final class HotlineTextRunnable implements Runnable {
    final LoginActivity activity;

    public HotlineTextRunnable(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final String hotline = "Hotline:<u>" + GameConfig.phoneNumber + "</u>";
        LoginActivity.getHotlineView(activity).setText(Html.fromHtml(hotline));
    }
}
