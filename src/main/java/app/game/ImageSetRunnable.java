package app.game;

import android.graphics.Bitmap;

import archer.adfplay.view.AdFplayBannerView;

/** Puts a cached banner bitmap into the banner's image view (on its thread) and clears imageChanged. */
public final class ImageSetRunnable implements Runnable {
    private final AdFplayBannerView view;
    private final Bitmap bitmap;

    public ImageSetRunnable(AdFplayBannerView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        AdFplayBannerView.getImageView(view).setImageBitmap(bitmap);
        view.imageChanged = false;
    }
}
