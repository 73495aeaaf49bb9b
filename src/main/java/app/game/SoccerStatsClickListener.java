/*
 * Opens the soccer bet statistics screen from the soccer screen with an explicit intent that
 * carries no extras, leaving the soccer activity on the back stack.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import talmelin.gamehd.SoccerActivity;
import talmelin.gamehd.SoccerbetStatActivity;

public final class SoccerStatsClickListener implements View.OnClickListener {
   final SoccerActivity activity;

   public SoccerStatsClickListener(final SoccerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, SoccerbetStatActivity.class);
      this.activity.startActivity(intent);
   }
}
