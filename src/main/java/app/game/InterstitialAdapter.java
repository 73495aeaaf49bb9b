/*
 * Contract for an interstitial custom event, typed through AdapterSpec by its extra and server
 * parameter classes; loadInterstitial starts a load with a listener and both parameter objects.
 */
package app.game;

/**
 * A custom event for interstitial ads.
 */
@Deprecated
public interface InterstitialAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends ReflectAnnotation> extends AdapterSpec<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    public void loadInterstitial(AdEventListener interstitialListener,
                                 ReflectAnnotation serverParameters,
                                 AdExtras interstitialModaParameters);
}
