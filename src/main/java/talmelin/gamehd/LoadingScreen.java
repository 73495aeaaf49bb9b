/*
 * Shows the splash layout and starts a SplashWaitThread bound to this screen; the static
 * getDelayMillis exposes the 3000 ms wait value.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.os.Bundle;

import chanphom.bkool.danhbai2015.R;

import app.game.SplashWaitThread;

public class LoadingScreen extends Activity {
	private Thread loadingThread;
	private int delayMillis = 3000;

	public static int getDelayMillis(LoadingScreen screen) {
		return screen.delayMillis;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		loadingThread = new SplashWaitThread(this);
		loadingThread.start();
	}
}
