/*
 * Shows a full-screen ad image taken from a BannerInfo. ImageLoadTask downloads the vertical and
 * horizontal images off the main thread and caches each in BitmapCache.bitmaps under its URL. It
 * then shows one of them, chosen by the orientation read in the constructor. showImageDialog
 * builds the dialog: the close button dismisses it through BannerCloseListener, and tapping the
 * image opens adConfig.url through UrlClickListener. adConfig must be set before an image is
 * shown.
 */
package app.game;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import archer.adfplay.R;

import talmelin.gamehd.BaseActivity;

public final class AdBannerDialog {

	private AdManager listener;
	public Context context;

	public AdBannerDialog(BaseActivity context,AdManager listener) {
		
		
		this.context = context;
		this.listener = listener;
		// Read once here, so a later rotation does not change which image onPostExecute picks.
		orientation = context.getResources().getConfiguration().orientation;
	}

	
	public BannerInfo adConfig;
	
	public Bitmap verticalBitmap;
	public Bitmap horizontalBitmap;;

	
	public int orientation;
	public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap[]> {

		private BannerInfo config;

		public ImageLoadTask(BannerInfo config) {
			super();
			this.config = config;
			
		}

		@Override
		protected final Bitmap[] doInBackground(Void... params) {
			// A null config gives a null result, which onPostExecute skips.
			if (config != null) {
				Bitmap[] bmps = new Bitmap[2];
				
				// Either download may come back null; if the chosen one is null, showImageDialog
				// shows nothing.
				bmps[0] = HttpUtil.downloadBitmap(this.config.img_vertical);

				BitmapCache.bitmaps.put(this.config.img_vertical, bmps[0]);

				bmps[1] = HttpUtil.downloadBitmap(this.config.img_horizontal);

				BitmapCache.bitmaps.put(this.config.img_horizontal, bmps[1]);
				return bmps;
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Bitmap[] result) {
			if (result == null)
				return;
			verticalBitmap = result[0];
			horizontalBitmap = result[1];

			
			
			// 1 is Configuration.ORIENTATION_PORTRAIT, so portrait gets the vertical image and
			// every other orientation gets the horizontal one.
			if (orientation == 1) {
				showImageDialog(verticalBitmap, context);
			} else {
				showImageDialog(horizontalBitmap, context);
			}
			
		}
	}

	public final void showImageDialog(Bitmap bitmap, Context context) {

		if (bitmap == null)
			return;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.diaglog_image, null);
		
		final ImageView img = (ImageView) view.findViewById(R.id.image);
		final ImageButton btnClose = (ImageButton) view
				.findViewById(R.id.btn_close);
		dialog.setContentView(view);

		dialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Back presses and outside taps cannot close the dialog, which leaves the close button to
		// dismiss it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		Drawable imgDrawable = new BitmapDrawable(context.getResources(),
				bitmap);

		
		img.setImageDrawable(imgDrawable);
		btnClose.setOnClickListener(new BannerCloseListener(this, dialog));

		
		
		// adConfig must not be null here; a null url is allowed and makes the image tap do
		// nothing.
		String url = adConfig.url;
		
		
		img.setOnClickListener( new UrlClickListener(this, url, context) );
		
		
		
		

		dialog.show();
	}

	
}
