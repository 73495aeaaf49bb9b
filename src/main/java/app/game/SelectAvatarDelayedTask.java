/*
 * Passes a code and a value to the avatar screen's loading dialog through onValueAt, but only when
 * that dialog exists and is showing; otherwise the run does nothing.
 */
package app.game;

import android.app.Dialog;

import talmelin.gamehd.SelectAvatarActivity;

public final class SelectAvatarDelayedTask implements Runnable {

  final SelectAvatarActivity activity;

  private final byte code;
  private final int value;

  public SelectAvatarDelayedTask (final SelectAvatarActivity activity, final byte code, final int value) {
    this.activity = activity;
    this.code = code;
    this.value = value;
  }

  @Override
  public final void run () {
    if (SelectAvatarActivity.getLoadingDialog (activity) != null &&
        ((Dialog) SelectAvatarActivity.getLoadingDialog (activity)).isShowing ()) {
      SelectAvatarActivity.getLoadingDialog (activity).onValueAt (code, value);
    }
  }
}
