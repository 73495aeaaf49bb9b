/*
 * Broadcast receiver that marks its AdTracker not visible on every broadcast it gets, ignoring the
 * action, so SCREEN_ON and SCREEN_OFF both do this.
 */
package app.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final AdTracker tracker;

    ScreenStateReceiver(AdTracker adTracker) {
        this.tracker = adTracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.tracker.setVisible(false);
    }
}
