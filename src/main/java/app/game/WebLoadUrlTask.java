/*
 * Runnable that loads the activity's start page URL into its web view, doing so again each time it
 * runs.
 */
package app.game;

import talmelin.gamehd.WebViewActivity;

public final class WebLoadUrlTask implements Runnable {
	final WebViewActivity activity;
	
	public WebLoadUrlTask(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		WebViewActivity.getWebView(this.activity).loadUrl(WebViewActivity.getStartPageUrl(this.activity));
	}
}
