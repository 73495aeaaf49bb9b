/*
 * Click handler that calls the Dropword activity's goBack, whichever view was clicked.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.DropwordActivity;

public final class DropwordCloseClickListener implements View.OnClickListener {
  final DropwordActivity activity;

  public DropwordCloseClickListener(DropwordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.goBack();
  }
}
