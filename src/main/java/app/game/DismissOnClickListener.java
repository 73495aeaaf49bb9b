/*
 * Click listener that closes the given soccer bet detail dialog, whichever view was clicked.
 */
package app.game;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {

  final SoccerBetDetailDialog dialog;

  DismissOnClickListener (final SoccerBetDetailDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick (final View view) {
    dialog.dismiss ();
  }
}
