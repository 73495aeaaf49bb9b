/*
 * Contract for a banner custom event: loadBanner starts a load with a listener and both parameter
 * objects, and getBannerView then hands out the view to place.
 */
package app.game;

import android.view.View;

/**
 * A custom event for banner ads.
 */
@Deprecated
public interface BannerAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends ReflectAnnotation> extends AdapterSpec<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void loadBanner(AdEventListener bannerListener,
                    ReflectAnnotation serverParameters,
                    AdExtras bannerModaParameters);

    View getBannerView();
}
