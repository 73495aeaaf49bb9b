/*
 * Ad callback bound to an AdManager: when an ad loads it shows host.interstitial if that reports
 * ready; close and failure do nothing.
 */
package app.game;

public final class AdStateListener extends app.game.AdEventListener {

    final app.game.AdManager host;

    public AdStateListener(app.game.AdManager admanager) {
        host = admanager;
    }

    @Override
    public final void onAdLoaded() {
        if(host.interstitial.isReady())
        {
            host.interstitial.show();
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailed(int i) {
    }
}
