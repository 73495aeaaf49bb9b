/*
 * Handles a confirm dialog for an external link. It always dismisses the dialog, and on confirm it
 * opens the URL either in a browser or in the store app.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import archer.client.fragments.MainItemsFragment;

public final class MarketChoiceListener implements DialogHelper.ResultCallback {
    final MainItemsFragment fragment;
    private final InputDialog dialog;
    private final boolean openInBrowser;
    private final String url;

    public MarketChoiceListener(MainItemsFragment fragment, InputDialog dialog, boolean openInBrowser, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.openInBrowser = openInBrowser;
        this.url=url;
    }

    @Override
    public final void onResult(int result) {
        this.dialog.dismiss();

        if (result == DialogHelper.MODE_CONFIRM) {
        // Started from the fragment, which must still be attached at this point.
        if (this.openInBrowser) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
               fragment.startActivity(intent);
               
            return;
        }
        
        // getActivity returns null once the fragment is detached.
        Context context = fragment.getActivity();
        
        String url = this.url;
        
        Uri uri = Uri.parse(url.contains("market://details?id") ? url : String.format("market://details?id=%s",url));
        
        Intent intent = new Intent("android.intent.action.VIEW", uri );
        context.startActivity( intent );
        
     	 return;
        }
    	
    	// MODE_INFORMATION, and any other result, does nothing beyond the dismiss above.
    	if ( result == DialogHelper.MODE_INFORMATION )
    	{
    		return;
    	}

    }
}
