/*
 * Click listener that dismisses the given SMS authentication dialog; that dialog attaches it to
 * its close image.
 */
package app.game;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
  final AuthenticateSmsDialog dialog;

  DialogCloseListener(AuthenticateSmsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
