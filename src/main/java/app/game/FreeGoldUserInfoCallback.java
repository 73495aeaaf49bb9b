/*
 * Forwards the Facebook user fetched by the login button, unchanged, to the free-gold activity
 * through its static setUser.
 */
package app.game;

import talmelin.gamehd.FreeGoldActivity;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

public final class FreeGoldUserInfoCallback implements LoginButton.UserInfoChangedCallback {

  final FreeGoldActivity activity;

  public FreeGoldUserInfoCallback (FreeGoldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onUserInfoFetched (final GraphUser user) {
    FreeGoldActivity.setUser (activity, user);
  }
}
