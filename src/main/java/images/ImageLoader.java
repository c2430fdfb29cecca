/*
 * Decodes a picked image in two passes over two fresh streams: the first reads only the size, and
 * the second decodes with a power-of-two sample size.
 */
package images;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a photo from a Uri, sampled down so that its longer side is at most MAX_SIDE pixels.
 */
public final class ImageLoader {

	public static final int MAX_SIDE = 1000;

	/**
	 * Returns null when the Uri decodes to nothing.
	 */
	public Bitmap load(ContentResolver resolver, Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = resolver.openInputStream(uri)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		int longer = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		// Doubles until the longer side divided by the sample size is at most MAX_SIDE. For 3000
		// px this goes 1, then 2 (1500), then 4 (750). Unreadable bounds are -1, so the sample
		// size stays 1.
		while (longer / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		try (InputStream in = resolver.openInputStream(uri)) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}
}
