/*
 * Puts a loaded Bitmap into the image view of the banner that owns the given ImageLoadTask, then
 * clears that banner's imageChanged flag. It changes a view, so it belongs on the UI thread, as
 * Android requires for view updates.
 */
package app.game;

import android.graphics.Bitmap;

public final class SetBitmapTask implements Runnable {

    final archer.adfplay.view.AdFplayBannerView.ImageLoadTask holder;
    private final Bitmap bitmap;

    public SetBitmapTask(archer.adfplay.view.AdFplayBannerView.ImageLoadTask adfplaybannerview_imageloadtask, Bitmap bitmap1) {
        holder = adfplaybannerview_imageloadtask;
        bitmap = bitmap1;
    }

    @Override
    public final void run() {
        archer.adfplay.view.AdFplayBannerView.getImageView(archer.adfplay.view.AdFplayBannerView.ImageLoadTask.getOwnerView(holder)).setImageBitmap(bitmap);
        archer.adfplay.view.AdFplayBannerView.ImageLoadTask.getOwnerView(holder).imageChanged = false;
    }
}
