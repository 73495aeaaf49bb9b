/*
 * Runnable that connects the shared GameSession to the host and port stored under the config keys
 * gameip and gameport. A non-numeric port makes parseInt throw NumberFormatException.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class LoginConnectTask implements Runnable {
  final LoginActivity activity;

  public LoginConnectTask(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    GameSession.getInstance().connect(LoginPrefs.getConfigValue(this.activity, "gameip"), Integer.parseInt(LoginPrefs.getConfigValue(this.activity, "gameport")));
  }
}
