/*
 * Runnable whose run does nothing; it only holds the full-screen web view activity it was created
 * with.
 */
package app.game;

import talmelin.gamehd.WebViewFullActivity;

public final class WebFullNoopTask implements Runnable {
	final WebViewFullActivity activity;
	
	public WebFullNoopTask(WebViewFullActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	}
}
