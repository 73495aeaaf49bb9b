/*
 * Runnable that connects the shared GameSession to the helper's host and port along with the
 * sub-CP value from MessageUtil. It then installs a LoginMessageHandler for the splash activity.
 */
package app.game;

import talmelin.gamehd.SplashActivity;

public final class SplashConnectTask implements Runnable {
  final SplashActivity activity;

  public SplashConnectTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    GameSession.getInstance().connect(SplashActivity.getHelper(this.activity).getHost(), SplashActivity.getHelper(this.activity).getPort(), MessageUtil.getSubCp(this.activity));
    GameSession.getInstance().setHandler(new LoginMessageHandler(this.activity));
  }
}
