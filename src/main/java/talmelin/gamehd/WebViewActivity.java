package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

import app.game.GameConfig;

/**
 * Shows a page of the game's web guide, given by the START_PAGE_URL_KEY extra.
 */
public class WebViewActivity extends BaseActivity {
	public static String guideUrl = "http://" + GameConfig.webUrl + "/";

	private WebView webView;
	private String startPageUrl;

	public static String getHelpPageUrl() {
		return guideUrl;
	}

	public static String getGameRulesUrl(byte gameType) {
		return guideUrl + "luatchoi/" + gameType + ".html";
	}

	public static WebView getWebView(WebViewActivity activity) {
		return activity.webView;
	}

	public static String getStartPageUrl(WebViewActivity activity) {
		return activity.startPageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		startPageUrl = getIntent().getStringExtra("START_PAGE_URL_KEY");
		if (startPageUrl != null)
			webView.loadUrl(startPageUrl);
	}
}
