/*
 * Custom banner view that inflates a layout with one ImageView and keeps the current BannerInfo
 * plus an imageChanged flag, both written by AdCommonBannerView. Its inner ImageLoadTask downloads
 * an image URL off the UI thread, stores the result in BitmapCache under that URL, and posts a
 * SetBitmapTask to the image view.
 */
package archer.adfplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import archer.adfplay.R;

import app.game.BannerInfo;
import app.game.BitmapCache;
import app.game.HttpUtil;
import app.game.SetBitmapTask;

public class AdFplayBannerView extends RelativeLayout {
	ImageView imageView;
	BannerInfo adInfo;
	/**
	 * Starts as true. AdCommonBannerView sets it to true again whenever a new banner image URL
	 * differs from the current one.
	 */
	public boolean imageChanged = true;
    public AdFplayBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fplay_banner_view, this);
        imageView = (ImageView) findViewById(R.id.imageView);
    }
    
    public AdFplayBannerView(final Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fplay_banner_view, this);
        imageView = (ImageView) findViewById(R.id.imageView);
	}

	/**
     * The Class ImageLoadTask.
     */
    public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		final AdFplayBannerView owner = AdFplayBannerView.this;

		public static AdFplayBannerView getOwnerView(ImageLoadTask task) {
			return task.owner;
		}
		/**
		 * Runs on a background thread. The URL doubles as the cache key, so later loads of the
		 * same URL are served from the cache. A null URL returns null and caches nothing.
		 */
		protected final Bitmap doInBackground(String... params) {
		    if (params[0] != null) {
		        Bitmap bitmap = HttpUtil.downloadBitmap(params[0]);
		        BitmapCache.bitmaps.put(params[0], bitmap);
		        return bitmap;
		    } else {
		        return null;
		    }
		}

		@Override
		protected final void onPostExecute(final Bitmap bitmap) {
			// Runs on the UI thread but still defers the image change through a post on the image
			// view. It hands the task and the result to SetBitmapTask, even when the bitmap is
			// null.
			AdFplayBannerView.getImageView(AdFplayBannerView.this).post(new SetBitmapTask(this, bitmap));
		}
    }

    private Context context;
    
    public static Context getViewContext(AdFplayBannerView view) {
    	return view.context;
    }
    
    public static ImageView getImageView(AdFplayBannerView view) {
    	return view.imageView;
    }
    
}
