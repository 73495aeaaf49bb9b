/*
 * Visibility listener that relays each change to its web view as an onAdVisibilityChanged event.
 * The event's JSON holds isVisible as "1" or "0", the form VisibilityEventHandler accepts.
 */
package app.game;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@KeepAnnotation
final class WebViewVisibilityNotifier implements VisibilityListener {
    private WebViewBridge webView;

    public WebViewVisibilityNotifier(WebViewBridge webView) {
        this.webView = webView;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        Map parameters = new HashMap();
        parameters.put("isVisible", isVisible ? "1" : "0");
        WebViewBridge target = this.webView;
        JSONObject json;
        try {
            json = JsonUtils.toJson(parameters);
        } catch (JSONException e) {
            // If JsonUtils.toJson throws, the change is logged and dropped, so the web view never
            // receives it.
            Log.w("Ads", "Could not convert parameters to JSON.");
            return;
        }
        target.dispatchEvent("onAdVisibilityChanged", json);
    }
}
