package app.game;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.adfplay.view.AdFplayBannerView;

/** A click on the banner image opens its ad URL; a null URL does nothing. */
public final class BannerClickListener implements View.OnClickListener {
    private final AdFplayBannerView view;
    private final String url;

    public BannerClickListener(AdFplayBannerView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url != null) AdFplayBannerView.getViewContext(view).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
