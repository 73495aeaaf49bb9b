package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

import app.game.GameConfig;
import app.game.WebLoadUrlTask;
import app.game.WebPageClient;

import chanphom.bkool.danhbai2015.R;

/**
 * Shows one web page (help, game rules, an event) under the screen header; the header takes the
 * page's title once it is loaded (WebPageClient). The page comes in the extra START_PAGE_URL_KEY.
 */
public class WebViewActivity extends BaseActivity {
    public static final String START_PAGE_URL_KEY = "START_PAGE_URL_KEY";
    /** Base of the help and rules pages (under the config's weburl), with a trailing slash;
     * made again from the config each time one of the pages is asked for. */
    public static String guideUrl = "http://" + GameConfig.webUrl + "/huongdan/";
    private WebView webView;
    private String startPageUrl;

    public static String getHelpPageUrl() {
        guideUrl = "http://" + GameConfig.webUrl + "/huongdan/";
        return guideUrl + "huongdan.html";
    }

    public static String getGameRulesUrl(byte gameType) {
        guideUrl = "http://" + GameConfig.webUrl + "/huongdan/";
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
        setContentView(R.layout.webview);
        initHeader("", false);
        startPageUrl = getIntent().getStringExtra(START_PAGE_URL_KEY);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    protected void onFirstResume() {
        post(new WebLoadUrlTask(this));
    }
}
