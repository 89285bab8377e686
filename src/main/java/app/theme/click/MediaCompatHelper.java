/*
 * Static one-line wrappers over MediaMetadata, MediaDescription, PersistableBundle and Window
 * calls, each passing its arguments straight through.
 */
package app.theme.click;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.os.PersistableBundle;
import android.view.Window;

public final class MediaCompatHelper {

	public static void putMediaBitmap(MediaMetadata.Builder builder, String key, Bitmap bitmap) {
		builder.putBitmap(key, bitmap);
	}

	public static void setMediaDescription(MediaDescription.Builder builder, CharSequence description) {
		builder.setDescription(description);
	}

	public static boolean hasPersonCount(PersistableBundle bundle) {
		// True whenever the key is present, whatever value it holds.
		return bundle.containsKey("extraPersonCount");
	}

	public static void applyStatusBarColor(Window window) {
		// Always applies this one fixed opaque color; no argument can change it.
		window.setStatusBarColor(0xfffafafa);
	}
}
