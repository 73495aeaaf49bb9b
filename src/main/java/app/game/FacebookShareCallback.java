/*
 * Handles the result of a native Facebook share dialog for the free-gold screen. Errors show a
 * connection message on the UI thread, and a completed share claims the reward.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.FreeGoldActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.widget.FacebookDialog;

public final class FacebookShareCallback implements FacebookDialog.Callback {

  final FreeGoldActivity activity;

  public FacebookShareCallback (final FreeGoldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError (final FacebookDialog.PendingCall pendingCall, final Exception error,
                             final Bundle data) {
    activity.runOnUiThread (new MessageDialog (activity,
        activity.getResources ().getString (R.string.msg_cannot_connect_to_facebook)));
  }

  @Override
  public final void onComplete (final FacebookDialog.PendingCall pendingCall, final Bundle data) {
    // The reward needs the dialog to report completion and a non-null completion gesture other
    // than cancel; a completed dialog with no gesture gives nothing.
    if (FacebookDialog.getNativeDialogDidComplete (data) &&
        FacebookDialog.getNativeDialogCompletionGesture (data) != null &&
        ! "cancel".equals (FacebookDialog.getNativeDialogCompletionGesture (data))) {
      FreeGoldActivity.onRewardClaimed (activity);
    }
  }
}
