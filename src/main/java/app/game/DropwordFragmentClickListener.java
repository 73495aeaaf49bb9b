/*
 * Click handler tied to one Button at construction. Any click passes that stored button, not the
 * clicked view, to the activity's showFragment.
 */
package app.game;

import android.view.View;
import android.widget.Button;

import talmelin.gamehd.DropwordActivity;

public final class DropwordFragmentClickListener implements View.OnClickListener {
  final DropwordActivity activity;
  private final Button button;

  public DropwordFragmentClickListener(DropwordActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.showFragment(this.button);
  }
}
