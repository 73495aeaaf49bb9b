/*
 * Click handler that reports choice 0 to the profile dialog's listener, if one is set. It then
 * dismisses the dialog, with or without a listener.
 */
package app.game;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
  final PlayerProfileDialog dialog;

  DialogCancelListener(PlayerProfileDialog paramPlayerProfileDialog) {
    this.dialog = paramPlayerProfileDialog;
  }

  @Override
  public final void onClick(View paramView) {
    if (this.dialog.listener != null)
      this.dialog.listener.onSelect(0);
    this.dialog.dismiss();
  }
}
