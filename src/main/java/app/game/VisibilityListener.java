/*
 * Callback that receives visibility changes as a boolean. WebViewVisibilityNotifier implements it.
 */
package app.game;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
