/*
 * Click handler that opens LodeStatisticActivity from the Lode activity with an explicit Intent,
 * whichever view was clicked.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import talmelin.gamehd.LodeActivity;
import talmelin.gamehd.LodeStatisticActivity;

public final class LodeStatisticOpenListener implements View.OnClickListener {
  final LodeActivity activity;

  public LodeStatisticOpenListener(LodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.startActivity(new Intent(this.activity, LodeStatisticActivity.class));
  }
}
