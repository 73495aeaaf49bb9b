/*
 * Loads remote images into ImageViews through three layers: the memory cache, files in the
 * FileCache directory named by the URL's hash, and an HTTP download. displayImage records which
 * URL each view currently wants. It serves a memory hit at once; on a miss it shows a placeholder
 * and submits a BitmapLoadTask to a five-thread pool. That task downsamples the image, stores it
 * with LRU eviction by byte size, and posts a DisplayBitmapTask to the UI handler. Both tasks call
 * isViewReused so that a view reassigned to another URL never receives a stale image.
 */
package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import chanphom.bkool.danhbai2015.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
	
	public BitmapMemoryCache memoryCache;
	public FileCache fileCache;
	/**
	 * Weak map from ImageView to the URL last requested for it; because the keys are weak,
	 * discarded views drop out of the map.
	 */
	private Map imageUrls;
	
	ExecutorService executor;
	
	Handler uiHandler;
	
	final int placeholderId = R.drawable.no_logo;
	
	Context context;
	
	public ImageLoader(Context c) {
		memoryCache = new BitmapMemoryCache();
		imageUrls = Collections.synchronizedMap(new WeakHashMap());
		// The Handler binds to the constructing thread's looper, and display tasks run there, so
		// the loader must be built on the UI thread for them to update views.
		uiHandler = new Handler();
		context = c;
		fileCache = new FileCache(c);
		executor = Executors.newFixedThreadPool(5);
	}
	
	public final void displayImage(String url, ImageView imageView)
	{
		// Recorded before the lookup so that any earlier pending load for this view sees a
		// different URL and gives up.
		imageUrls.put(imageView, url);
		Bitmap bitmap;
		// memoryCache also serves as the lock the load task holds while it changes the map and
		// byte counter.
		synchronized(memoryCache)
		{
			bitmap = memoryCache.get(url);
		}
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			return;
		} else
		{
			ImageRequest request = new ImageRequest(url, imageView);
			executor.submit(new BitmapLoadTask(request));
			imageView.setImageResource(R.drawable.no_logo);
			return;
		}
	}
	
	final Bitmap loadBitmap(String urlString)
	{
		Bitmap bitmap;
		File cacheFile;
		FileCache filecache = fileCache;
		// The file name is the decimal hash code of the URL; a hash of -42 gives the file "-42".
		String filename = String.valueOf(urlString.hashCode());
		cacheFile = new File(filecache.cacheDir, filename);
		// A decodable cached file avoids the network; a missing or unreadable file yields null and
		// falls through to the download.
		bitmap = decodeSampledFile(cacheFile);
		if(bitmap != null)
			return bitmap;
		try
		{
			FileOutputStream fileoutputstream;
			HttpURLConnection httpurlconnection;
			InputStream inputstream;
			URL url = new URL(urlString);
			httpurlconnection = (HttpURLConnection) url.openConnection();
			httpurlconnection.setConnectTimeout(30000);
			httpurlconnection.setReadTimeout(30000);
			httpurlconnection.setInstanceFollowRedirects(true);
			try
			{
				inputstream = httpurlconnection.getInputStream();
				try
				{
					// The response streams straight into the cache file and is decoded from there,
					// so one download also fills the disk cache.
					fileoutputstream = new FileOutputStream(cacheFile);
					try
					{
						MessageUtil.copyStream(inputstream, fileoutputstream);
					} finally
					{
						// The nested finally blocks close the file, then the input, then
						// disconnect, even if the copy throws.
						fileoutputstream.close();
					}
				} finally
				{
					inputstream.close();
				}
			} finally
			{
				httpurlconnection.disconnect();
			}
			return decodeSampledFile(cacheFile);
		} catch(Throwable throwable)
		{
			throwable.printStackTrace();
			// On out-of-memory the whole memory cache is emptied to free space; every failure
			// returns null so the caller falls back to the placeholder.
			if( throwable instanceof OutOfMemoryError)
			{
				BitmapMemoryCache cache = memoryCache;
				try
				{
					synchronized(cache)
					{
						cache.bitmaps.clear();
						cache.currentBytes = 0L;
					}
				} catch(NullPointerException e)
				{
					e.printStackTrace();
				}
			}
			return null;
		}
	}
	
	/**
	 * Makes two passes: the first reads only the dimensions, the second decodes with the largest
	 * power-of-two sample size that keeps both sides at or above 85 pixels.
	 */
	private static Bitmap decodeSampledFile(File file){
		final int requiredSize = 85;
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			
			FileInputStream stream = new FileInputStream(file);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			
			int width = options.outWidth, height = options.outHeight;
			int scale = 1;
			
			// For example, 400x300 halves to 200x150 (scale 2); another halving would bring the
			// height to 75, so the loop stops and decoding uses inSampleSize 2.
			while (true) {
				if (width / 2 < requiredSize || height / 2 < requiredSize)
					break;
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;
			stream = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options2);
			stream.close();
			return bitmap;
		} catch (FileNotFoundException f) {
		} catch (IOException e){
			e.printStackTrace();
		}
		// Null means the file is missing, unreadable or not decodable.
		return null;
	}
  
	/**
	 * True when the view now wants another URL, or none, which means this request is stale and
	 * must not set the image.
	 */
	final boolean isViewReused(ImageRequest imagerequest)
	{
		String url = (String)imageUrls.get(imagerequest.view);
		if(url == null || !url.equals(imagerequest.url))
			return true;
		else
			return false;
	}

	/**
	 * Empties both the memory and disk caches; the memory part holds the same lock the load task
	 * uses.
	 */
	public final void clearCache()
	{
		BitmapMemoryCache cache = memoryCache;
		try
		{
			synchronized(cache)
			{
				cache.bitmaps.clear();
				cache.currentBytes = 0L;
			}
		} catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		fileCache.clear();
	}


	/**
	 * Runs on the UI handler's thread: sets the bitmap, or the placeholder when it is null, unless
	 * the view has been reused in the meantime.
	 */
	final class DisplayBitmapTask
	implements Runnable
	{
		
		public final void run()
		{
			if(isViewReused(request))
				return;
			if(bitmap != null)
			{
				request.view.setImageBitmap(bitmap);
				return;
			} else
			{
				request.view.setImageResource(R.drawable.no_logo);
				return;
			}
		}
		
		Bitmap bitmap;
		ImageRequest request;
		
		public DisplayBitmapTask(Bitmap bitmap, ImageRequest request)
		{
			this.bitmap = bitmap;
			this.request = request;
		}
	}


	final class BitmapLoadTask
	implements Runnable
	{
		
		public final void run()
		{
			try
			{
				// Skips the download entirely if the view has already moved on before the task
				// starts.
				if(isViewReused(request))
					return;
				Bitmap bitmap = loadBitmap(request.url);
				// Captured before the placeholder replaces a null, so placeholder bitmaps never
				// enter the memory cache.
				boolean loaded = bitmap != null;
				if(bitmap == null)
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_logo);
				BitmapMemoryCache cache = memoryCache;
				String url = request.url;
				if(loaded)
				try
				{
					synchronized(cache)
					{
						// Replacing an entry first subtracts the old bitmap's bytes so that
						// currentBytes stays the sum of cached sizes; 100 rows of 400 bytes count
						// as 40000.
						if(cache.bitmaps.containsKey(url))
						{
							Bitmap old = cache.bitmaps.get(url);
							cache.currentBytes = cache.currentBytes - (old == null ? 0L : old.getRowBytes() * old.getHeight());
						}
						cache.bitmaps.put(url, bitmap);
						cache.currentBytes = cache.currentBytes + (bitmap == null ? 0L : bitmap.getRowBytes() * bitmap.getHeight());
						// Evict least recently used entries until the cache fits its limit again
						if(cache.currentBytes > cache.maxBytes)
						{
							// Removes entries oldest first, possibly including the one just added
							// if it alone exceeds the limit.
							Iterator<Map.Entry<String, Bitmap>> iterator = cache.bitmaps.entrySet().iterator();
							while(iterator.hasNext())
							{
								Map.Entry<String, Bitmap> entry = iterator.next();
								Bitmap value = entry.getValue();
								cache.currentBytes = cache.currentBytes - (value == null ? 0L : value.getRowBytes() * value.getHeight());
								iterator.remove();
								if(cache.currentBytes <= cache.maxBytes)
									break;
							}
						}
					}
				} catch(Throwable throwable)
				{
					throwable.printStackTrace();
				}
				// Checked again because the view may have been reassigned during the download.
				if(isViewReused(request))
					return;
				DisplayBitmapTask displaybitmaptask = new DisplayBitmapTask(bitmap, request);
				uiHandler.post(displaybitmaptask);
			} catch(Throwable throwable)
			{
				throwable.printStackTrace();
			}
		}
		
		ImageRequest request;
		
		BitmapLoadTask(ImageRequest imagerequest)
		{
			request = imagerequest;
		}
	}


	/**
	 * Pairs a URL with the view that requested it; isViewReused compares the pair with imageUrls.
	 */
	final class ImageRequest
	{
		
		public String url;
		public ImageView view;
		
		public ImageRequest(String s, ImageView imageview)
		{
			url = s;
			view = imageview;
		}
	}

}
