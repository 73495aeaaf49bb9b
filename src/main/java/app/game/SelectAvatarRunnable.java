/*
 * Fills the avatar grid of a SelectAvatarActivity with a PossessionAdapter over the given list. It
 * then checks the session's justRegistered flag. If the flag is set and the user's login count is
 * zero, it shows a message about registering a second time on the same device. The flag is then
 * cleared whether or not the message appeared, so this check runs once per registration.
 */
package app.game;

import android.content.res.Resources;

import talmelin.gamehd.SelectAvatarActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public final class SelectAvatarRunnable implements Runnable
{
  final SelectAvatarActivity activity;
  private final List avatars;

  public SelectAvatarRunnable(SelectAvatarActivity paramSelectAvatarActivity, ArrayList paramArrayList)
  {
    this.activity = paramSelectAvatarActivity;
    avatars = paramArrayList;
  }

  public final void run()
  {
      PossessionAdapter localPossessionAdapter = new PossessionAdapter(this.activity, this.avatars);
      SelectAvatarActivity.getAvatarGrid(this.activity).setAdapter(localPossessionAdapter);
      if (GameSession.getInstance().justRegistered)
      {
        Account localUser = GameSession.getInstance().getUser();
        if (localUser.getLoginCount() == 0)
        {
          Resources localResources = this.activity.getResources();
          String str = localResources.getString(R.string.register_second_time_on_same_device);
          Runnable localMessageDialog = new MessageDialog(this.activity, str);
          this.activity.runOnUiThread(localMessageDialog);
        }
        GameSession.getInstance().justRegistered = false;
      }

  }
}
