/*
 * Opens its URL in whatever app handles ACTION_VIEW, and a null URL makes the click do nothing.
 * AdBannerDialog passes its activity context, so startActivity needs no new-task flag.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UrlClickListener implements View.OnClickListener {
    final AdBannerDialog outer;
    private final String url;
    private final Context context;

    UrlClickListener(AdBannerDialog adBannerDialog, String url, Context context) {
        this.outer = adBannerDialog;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.url == null) {
        	return;
        }
        
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.context.startActivity(intent);
    }
}
