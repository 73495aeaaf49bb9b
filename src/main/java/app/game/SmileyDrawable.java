/*
 * Reads the whole stream into memory and decodes it as an animated Movie. If that fails, it falls
 * back to one still bitmap. Each decoded frame becomes a BitmapDrawable added to this
 * AnimationDrawable.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** An emoticon's animation read from its image stream, one frame every 100 ms. */
public class SmileyDrawable extends AnimationDrawable {
	static final int FRAME_MS = 100;

	public SmileyDrawable(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies until read returns no bytes. The data is kept so that the fallback can decode it
		// a second time.
		for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
		in.close();
		byte[] data = bytes.toByteArray();
		Movie movie = Movie.decodeByteArray(data, 0, data.length);
		// No movie, a zero duration or a zero width means a still image. If that decode also
		// fails, the constructor throws.
		if (movie == null || movie.duration() == 0 || movie.width() <= 0) {
			Bitmap still = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
			if (still == null) throw new IOException("not an image");
			addFrame(new BitmapDrawable(null, still), FRAME_MS);
			return;
		}
		for (int t = 0; t < movie.duration(); t += FRAME_MS) {
			Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
			movie.setTime(t);
			movie.draw(new Canvas(frame), 0, 0);
			// The last frame is cut to the time left. For a 250 ms movie, frames start at 0, 100
			// and 200 and last 100, 100 and 50 ms.
			addFrame(new BitmapDrawable(null, frame), Math.min(FRAME_MS, movie.duration() - t));
		}
	}
}
