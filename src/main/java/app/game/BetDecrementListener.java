/*
 * Steps the bet slider down by one on click, stopping at zero, then passes the new step count to
 * updateBet and to the seek bar so the amount and the slider position stay in step.
 */
package app.game;

import android.view.View;

final class BetDecrementListener implements View.OnClickListener {
   final BetMoneyDialog2 slider;

   BetDecrementListener(BetMoneyDialog2 slider) {
      this.slider = slider;
   }

   @Override
   public final void onClick(View view) {
      if(this.slider.stepCount > 0) {
         BetMoneyDialog2 target = this.slider;
         int steps = target.stepCount;
         target.stepCount = steps - 1;
         this.slider.updateBet(this.slider.stepCount);
         this.slider.seekBar.setProgress(this.slider.stepCount);
      }
   }
}
