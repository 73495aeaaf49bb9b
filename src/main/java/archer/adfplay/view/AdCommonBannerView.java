/*
 * Builds a banner container that holds a Google AdView and an AdFplayBannerView, and manages the
 * second of the two. Both views start hidden, and so does the container. loadBanner takes the
 * current BannerInfo from ConfigManager, sets the image from BitmapCache or starts an
 * ImageLoadTask, attaches the click listener and then sleeps the calling thread. getAdView shows
 * the custom banner and starts a BannerVisibilityPoller thread. It records that thread's TaskState
 * in refreshTasks so that later calls can drop or reset the earlier states.
 */
package archer.adfplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import archer.adfplay.R;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.CopyOnWriteArrayList;

import app.game.AdSizes;
import app.game.BannerClickListener;
import app.game.BannerInfo;
import app.game.BannerVisibilityPoller;
import app.game.BitmapCache;
import app.game.ConfigManager;
import app.game.ImageSetRunnable;
import app.game.TaskState;

public class AdCommonBannerView extends RelativeLayout {

	// Fplay
	public AdFplayBannerView bannerView;
	// Google
	public AdView adView;

	/**
	 * Holds one TaskState per poller thread started by getAdView. The copy-on-write list lets
	 * getAdView remove entries inside a for-each loop, since each loop walks a snapshot.
	 */
	private CopyOnWriteArrayList<TaskState> refreshTasks = new CopyOnWriteArrayList<>();

	/**
	 * Read from the layout's "sizetype" attribute. It stays null when the view is built from code,
	 * and null selects the smart banner size.
	 */
	private String sizeType = null;

	public static AdView adViewOf(final AdCommonBannerView view) {
		return view.adView;
	}

	public static AdFplayBannerView bannerViewOf(final AdCommonBannerView view) {
		return view.bannerView;
	}

	public AdCommonBannerView(final Context context) {
		super(context);
		initView(context);
	}

	public AdCommonBannerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The attribute is read with a null namespace, so it must be written unprefixed in the
		// XML. It is read before initView because initView branches on it.
		sizeType = attrs.getAttributeValue(null, "sizetype");
		initView(context);
	}
	
	private void initView(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.common_banner_view, this, true);
		adView = new AdView(context);
		// Only the exact value "BANNER" selects the fixed banner size; any other value, or none,
		// selects the smart banner.
		if (sizeType != null) {
			if (sizeType.equals("BANNER")) {
				adView.setAdSize(AdSizes.banner);
			} else {
				adView.setAdSize(AdSizes.smartBanner);
			}
		} else {
			adView.setAdSize(AdSizes.smartBanner);
		}

		// The ad unit id comes from the config when there is one. If the manager exists but its
		// config is null, no id is set at all.
		if (ConfigManager.getInstance() != null) {
			if (ConfigManager.getInstance().config != null) {
				adView.setAdUnitId(ConfigManager.getInstance().config.admodID_banner);
			}
		} else {
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		}

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(adView, adParams);
		// The Google view is added but kept hidden; getAdView also leaves it hidden and shows the
		// custom banner instead.
		adView.setVisibility(View.GONE);
		
		bannerView = new AdFplayBannerView(context);
		bannerView.setVisibility(View.GONE);
		
		if (sizeType != null) {
			if (sizeType.equals("BANNER")) {
				// Converts 320x50 dp to pixels, rounding to the nearest pixel: at density 1.5,
				// 320*1.5+0.5 gives 480 and 50*1.5+0.5 gives 75.
				int w = (int) (320 * getContext().getResources().getDisplayMetrics().density + 0.5f);
				int h = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5f);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
				params.addRule(CENTER_IN_PARENT, -1);
				bannerView.setLayoutParams(params);
				addView(bannerView, params);
			} else {
				addView(bannerView, adParams);
			}
		} else {
			addView(bannerView, adParams);
		}
		
		setVisibility(View.GONE);
	}

	/**
	 * Blocks the calling thread for the given number of seconds after queueing the image work, so
	 * it must not run on the UI thread. seconds must be non-null because it is unboxed.
	 */
	public static void loadBanner(final AdCommonBannerView context, final Integer seconds) {

		BannerInfo adInfo = ConfigManager.getBannerInfo();
		if (adInfo == null) {
			return;
		}

		// check changed
		if (context.bannerView.adInfo != null && adInfo != null && adInfo.img_banner != null && context.bannerView.adInfo.img_banner != null
				&& !adInfo.img_banner.equals(context.bannerView.adInfo.img_banner)) {
			context.bannerView.imageChanged = true;
		}

		if (adInfo != null) {
			context.bannerView.adInfo = adInfo;
			final Bitmap bitmap = BitmapCache.bitmaps.get(adInfo.img_banner);
			if (bitmap != null) {
				// A cached bitmap is applied through a post to the image view. Otherwise the
				// bitmap is downloaded in the background and cached under its URL.
				context.bannerView.imageView.post(new ImageSetRunnable(context.bannerView, bitmap));
			} else {
				// From API 11 on, execute() runs tasks one at a time, so the thread pool executor
				// is named explicitly to let loads run in parallel.
				if (Build.VERSION.SDK_INT >= 11) {
					context.bannerView.new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adInfo.img_banner);
				} else {
					context.bannerView.new ImageLoadTask().execute(adInfo.img_banner);
				}
			}
			final String adURL = adInfo.url;
			context.bannerView.imageView.setOnClickListener(new BannerClickListener(context.bannerView, adURL));
		}

		try {
			Thread.sleep(seconds * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns nothing. It shows the custom banner and starts polling with the config's
	 * refresh_banner seconds. With no config the views are still shown, but no poller starts.
	 */
	public final void getAdView() {
		adView.setVisibility(View.GONE);
		bannerView.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);

		if (ConfigManager.getInstance() != null && ConfigManager.getInstance().config != null) {
			Integer seconds = ConfigManager.getInstance().config.refresh_banner;

			// States marked 2 are removed, then every remaining earlier state is set to 0, so only
			// the state created below holds 1.
			for (TaskState ts : refreshTasks) {
				if (ts.value == 2) {
					refreshTasks.remove(ts);
				}
			}

			for (TaskState ts : refreshTasks) {
				ts.value = 0;
			}

			TaskState keepState = new TaskState(1);
			Thread thread = new Thread(new BannerVisibilityPoller(this, keepState, seconds));
			thread.start();
			// The thread is stored on the state after it starts, and the state is then recorded
			// for the next call to find.
			keepState.thread = thread;
			refreshTasks.add(keepState);
		}
	}

}
