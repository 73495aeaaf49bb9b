/*
 * Sets up ads for an activity: an interstitial of type bk, given the popup unit id from the
 * config, and an AdBannerDialog that is handed this manager.
 */
package app.game;

import android.content.Context;

import talmelin.gamehd.BaseActivity;

import app.game.bk;

public final class AdManager {
	private int flags = 0;
    public Context context;
    public bk interstitial;
    public AdBannerDialog popup;
	
	public AdManager(BaseActivity activity) {
        context = activity;
        interstitial = new bk(activity);
        // An id is set from the config only when both the holder and its config exist; a holder
        // with no config leaves the interstitial without one.
        if (ConfigManager.getInstance() != null) {
            if (ConfigManager.getInstance().config != null)
                interstitial.ˊ(ConfigManager.getInstance().config.admodID_popup);
        } else {
            interstitial.ˊ("ca-app-pub-0000000000000000/0000000000");
        }
        popup = new AdBannerDialog(activity, this);
	}
}
