/*
 * Web view client for the browser activity. When a page finishes it hides the progress indicator
 * and shows the page title in the activity header. On a load error it hides the indicator and
 * shows the error description as a message. A page start only posts a task that does nothing.
 */
package app.game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.WebViewActivity;

public final class WebPageClient extends WebViewClient {
	final WebViewActivity activity;
	public WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.activity.post(new PageNoopTask(this));
	}

	/*
	 * (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The indicator is hidden here and also in onReceivedError, so either outcome clears it.
		this.activity.hideProgress2();

		// headerText is declared on BaseActivity, so it is reached through that type.
		BaseActivity baseActivity = this.activity;
		String viewTitle = view.getTitle();
		baseActivity.headerText.setText(viewTitle);
	}

	/*
	 * (non-Javadoc)
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	@Override
	public void onReceivedError (WebView view, int errorCode, String description, String failingUrl){
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.activity.hideProgress2();
		// The description text from the web view is shown to the user as it comes.
		GameMessages.showMessage(this.activity, description);
	}
}
