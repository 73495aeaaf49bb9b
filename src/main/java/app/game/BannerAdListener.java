/*
 * Shows or hides a banner as its ad loads or fails. On load both the banner and its inner ad view
 * become VISIBLE (0), then the base handler runs.
 */
package app.game;

public final class BannerAdListener extends app.game.AdEventListener {

    final archer.adfplay.view.AdCommonBannerView banner;

    public BannerAdListener(archer.adfplay.view.AdCommonBannerView adcommonbannerview) {
        banner = adcommonbannerview;
    }

    @Override
    public final void onAdLoaded() {
        banner.setVisibility(0);
        archer.adfplay.view.AdCommonBannerView.adViewOf(banner).setVisibility(0);
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailed(int i) {
        // On failure only the inner ad view turns GONE (8); the outer banner keeps its visibility.
        archer.adfplay.view.AdCommonBannerView.adViewOf(banner).setVisibility(8);
        super.onAdFailed(i);
    }
}
