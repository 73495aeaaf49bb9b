// Stand-in for Google Play services' ad web view event handler (an obfuscated gms interface), under
// the name the copied ad trackers use: called with the bridge that fired the event and its parameters.
package app.game;

import java.util.HashMap;

public interface JsEventListener {
    void handleEvent(WebViewBridge webView, HashMap parameters);
}
