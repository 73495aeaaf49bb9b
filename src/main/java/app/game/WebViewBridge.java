/*
 * Abstraction over a web view that loads content, exchanges named events with its script side and
 * reports readiness.
 */
package app.game;

import org.json.JSONObject;

public interface WebViewBridge {

    /**
     * TrackerReadyCallback implements this to run a tracker's setup once the bridge is ready.
     */
    public interface ReadyCallback {
        void onReady();
    }

    void addJsListener(String event, JsEventListener listener);

    void destroy();

    void dispatchEvent(String event, JSONObject data);

    void initialize();

    void loadAd(AdViewHolder holder1, AdViewHolder holder2, AdViewHolder holder3, AdViewHolder holder4, AdViewHolder holder5);

    void loadHtml(String html);

    void loadUrl(String url);

    void pause();

    void setReadyCallback(ReadyCallback callback);
}
