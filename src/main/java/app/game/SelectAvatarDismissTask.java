/*
 * Passes a code to the avatar screen's loading dialog through onValue when the dialog exists and
 * is showing; a missing or hidden dialog makes the run do nothing.
 */
package app.game;

import android.app.Dialog;

import talmelin.gamehd.SelectAvatarActivity;

public final class SelectAvatarDismissTask implements Runnable {

  final SelectAvatarActivity activity;

  private final byte code;

  public SelectAvatarDismissTask (final SelectAvatarActivity activity, final byte code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  public final void run () {
    if (SelectAvatarActivity.getLoadingDialog (activity) != null &&
        ((Dialog) SelectAvatarActivity.getLoadingDialog (activity)).isShowing ()) {
      SelectAvatarActivity.getLoadingDialog (activity).onValue (this.code);
    }
  }
}
