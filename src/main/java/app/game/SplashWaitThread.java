/*
 * Thread that waits for the loading screen's delay, then finishes the screen and starts
 * LoginActivity.
 */
package app.game;

import android.content.Intent;

import talmelin.gamehd.LoadingScreen;
import talmelin.gamehd.LoginActivity;

public final class SplashWaitThread extends Thread {
  final LoadingScreen screen;

  public SplashWaitThread(LoadingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public final void run() {
    try {
    	// wait requires this object's monitor, so it is called inside a synchronized block.
    	synchronized (this) {
    	    wait(LoadingScreen.getDelayMillis(screen));
    	}
    }
    catch (Exception localException) {
    	return;
    }
    finally {
    	screen.finish();
    	Intent localIntent = new Intent();
    	localIntent.setClass(screen, LoginActivity.class);
    	screen.startActivity(localIntent);
    }
  }
}
