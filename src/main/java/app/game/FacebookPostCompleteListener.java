/*
 * Handles the end of a Facebook feed web dialog for the free-gold screen. Errors other than a
 * cancel show a connection message on the UI thread. Otherwise the reward is claimed once, if the
 * result bundle holds a post id with a non-empty value.
 */
package app.game;

import android.os.Bundle;

import talmelin.gamehd.FreeGoldActivity;

import chanphom.bkool.danhbai2015.R;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.Set;

public final class FacebookPostCompleteListener implements
    WebDialog.OnCompleteListener {

  final FreeGoldActivity activity;

  public FacebookPostCompleteListener (FreeGoldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete (final Bundle values, final FacebookException error) {
    /* Report any error other than a user-initiated cancel. */
    if (error != null && ! (error instanceof FacebookOperationCanceledException)) {
      activity.runOnUiThread (new MessageDialog (activity,
          activity.getResources ().getString (R.string.msg_cannot_connect_to_facebook)));
      return;
    }

    // A null bundle, or one lacking the exact post_id key, ends here without a reward.
    if (values == null || ! values.containsKey ("post_id")) {
      return;
    }
    /* Make sure that there is a valid (non-empty) post-id */
    final Set <String> keySet = values.keySet ();
    if (keySet == null) {
      return;
    }
    // Matches any key that contains post_id, so the exact key checked above qualifies. The loop
    // returns at the first non-empty value, so the reward is claimed at most once.
    for (final String key : keySet) {
      if (key.contains ("post_id") && ! StringUtil.isEmpty (values.getString (key))) {
        FreeGoldActivity.onRewardClaimed (activity);
        return;
      }
    }
  }
}
