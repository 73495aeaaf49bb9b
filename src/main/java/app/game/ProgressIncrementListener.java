/*
 * Click listener that raises the bet dialog's step by one, up to maxProgress, then updates the bet
 * and moves the seek bar to match.
 */
package app.game;

import android.view.View;

final class ProgressIncrementListener implements View.OnClickListener {
  final BetMoneyDialog2 dialog;

  ProgressIncrementListener(BetMoneyDialog2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.stepCount < dialog.maxProgress) {
      dialog.stepCount += 1;
      dialog.updateBet(dialog.stepCount);
      dialog.seekBar.setProgress(dialog.stepCount);
    }
  }

}
