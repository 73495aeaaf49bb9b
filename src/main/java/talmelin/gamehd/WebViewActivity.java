package talmelin.gamehd;

import android.os.Bundle;
import android.webkit.WebView;

import app.game.GameConfig;
import app.game.LoadingDialog;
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
    private LoadingDialog pageWait;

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

    /** A page's load is no request to the game server: its wait (WebPageClient's, to the page's end
     * or error) shows the waiting dialog without the server's reconnect watch, which sent the user
     * to the login screen when a page never reported its end. */
    @Override
    public void post(Runnable task) {
        if (pageWait == null)
            pageWait = new LoadingDialog(this, true);
        pageWait.show();
        task.run();
    }

    @Override
    public void hideProgress2() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (pageWait != null && pageWait.isShowing())
                    pageWait.dismiss();
            }
        });
    }
}
