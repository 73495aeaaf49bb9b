/*
 * Shows the game's Facebook page in a WebView with JavaScript and app caching on, and keeps all
 * link navigation inside that WebView. When the active Facebook session has both an access token
 * and an expiry date, they are appended to the page URL as query parameters. PageWebViewClient
 * hides the progress indicator when a page finishes or fails to load.
 */
package talmelin.gamehd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import chanphom.bkool.danhbai2015.R;

import com.facebook.Session;

import app.game.FaceBookLikeNoopRunnable;

public class FaceBookLikeWebViewActivity extends SupportedNetworkHandlerActivity {

	public final class PageWebViewClient extends WebViewClient {
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			// Called for each finished page, including each link followed later, so the progress
			// indicator is hidden every time.
			hideProgress2();
			super.onPageFinished(view, url);
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			hideProgress2();
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	private WebView webView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_like_webview);
		webView = (WebView) findViewById(R.id.webView1);
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebViewClient(new PageWebViewClient());
		String faceBookPageid = this.getResources().getString(
				R.string.face_book_page_id);
		// The URL ends in "?" so that the token parameters can be appended directly. Without a
		// session it keeps the bare "?".
		String facebookPageUrl = "https://www.facebook.com/" + faceBookPageid
				+ "?";
		StringBuilder builder = new StringBuilder(facebookPageUrl);
		Session activeSession = Session.getActiveSession();

		if (null != activeSession && null != activeSession.getAccessToken()
				&& null != activeSession.getExpirationDate()) {
			builder.append("token=").append(activeSession.getAccessToken());
			// The expiry Date is appended in its default toString form.
			builder.append("&expires=").append(
					activeSession.getExpirationDate());
		}

		post(new FaceBookLikeNoopRunnable(this));
		webView.loadUrl(builder.toString());
	}
}
