/*
 * Grid adapter for wallpaper thumbnails that tries three sources in turn: an in-memory bitmap
 * cache keyed by thumbnail URL, a decoded local file at the item's thumbnail path, and a Glide
 * download of the URL, with a placeholder as the last fallback. Each cell shows or hides a prime
 * icon according to showPrime. A click either lets the application show a prime rating dialog or
 * opens WallpaperSetActivity for a result.
 */
package app.theme.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.launcher.theme.store.MobclickThemeReceiver;
import com.launcher.theme.store.WallpaperSetActivity;
import com.model.x.launcher.R;

import data.WallpaperItem2;

import drawable.PlaceholderDrawable;

import util.PrimeChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperListAdapter extends BaseAdapter {

	private List<WallpaperItem2> wallpapers;
	private Context context;
	public boolean showPrime;
	private LruCache<String, Bitmap> bitmapCache;
	protected LayoutInflater inflater;

	public WallpaperListAdapter(Context context, ArrayList<WallpaperItem2> wallpapers) {
		this.context = context;
		// LruCache counts entries here, so at most 12 bitmaps stay in memory, and the least
		// recently used one is evicted first.
		this.bitmapCache = new LruCache<>(12);
		this.wallpapers = wallpapers;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns true only when a bitmap was shown; on false the view holds a placeholder and getView
	 * goes on to the URL.
	 */
	private boolean loadThumbnail(ImageView imageView, WallpaperItem2 item, int position) {
		try {
			String cachePath = item.thumbnailPath;
			// The key is read from the list at position, not from item; when called from getView
			// both are the same object.
			String key = this.wallpapers.get(position).thumbnailUrl;
			Bitmap bitmap = null;
			if (key != null) {
				bitmap = this.bitmapCache.get(key);
			}
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeFile(cachePath);
				if (bitmap == null) {
					// Unreadable cache file: remove it
					try {
						new File(cachePath).delete();
					} catch (Exception e) {
					}
				} else {
					if (key != null) {
						this.bitmapCache.put(key, bitmap);
					}
				}
			}
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				return true;
			}
			imageView.setImageDrawable(new PlaceholderDrawable(imageView.getContext()));
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError a garbage collection is requested and a placeholder is shown,
			// and the method then returns false.
			System.gc();
			imageView.setImageDrawable(new PlaceholderDrawable(imageView.getContext()));
		}
		return false;
	}

	public final int getCount() {
		if (this.wallpapers != null) {
			return this.wallpapers.size();
		}
		return 0;
	}

	public final Object getItem(int position) {
		return this.wallpapers.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		View view;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.wallpaper_latest_view_item, parent, false);
		}
		WallpaperItem2 item = this.wallpapers.get(position);
		image = convertView.findViewById(R.id.wallpaperitem);
		// A reused row drops its pending load and its old image.
		Glide.with(this.context).clear(image);
		image.setImageDrawable(null);
		try {
			String key = item.thumbnailUrl;
			Bitmap bitmap = null;
			if (key != null) {
				bitmap = this.bitmapCache.get(key);
			}
			// A cache hit shows the bitmap directly; a miss tries the local file first and only
			// then the URL.
			if (bitmap == null) {
				boolean isThumbnailShown = false;
				try {
					String filePath = item.thumbnailPath;
					isThumbnailShown = PrimeChecker.fileExists(filePath);
					if (isThumbnailShown) {
						isThumbnailShown = this.loadThumbnail(image, item, position);
					}
				} catch (Exception e) {
					e.printStackTrace();
					isThumbnailShown = false;
				}
				if (!isThumbnailShown) {
					String thumbUrl = item.thumbnailUrl;
					if (!TextUtils.isEmpty(thumbUrl)) {
						Glide.with(this.context).load(thumbUrl)
								.placeholder(new PlaceholderDrawable(image.getContext()))
								.into(image);
					} else {
						// With neither a shown file nor a URL, the placeholder goes on the
						// background, behind the cleared image.
						image.setBackgroundDrawable(new PlaceholderDrawable(image.getContext()));
					}
				}
			} else {
				image.setImageBitmap(bitmap);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
			image.setBackgroundDrawable(new PlaceholderDrawable(image.getContext()));
		} catch (Exception e) {
			image.setBackgroundDrawable(new PlaceholderDrawable(image.getContext()));
		}
		// The row's tag holds the bound wallpaper.
		convertView.setTag(item);
		view = convertView.findViewById(R.id.prime_icon);
		if (view != null) {
			// INVISIBLE keeps the icon's space in the layout.
			view.setVisibility(this.showPrime ? View.VISIBLE : View.INVISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				WallpaperListAdapter adapter = WallpaperListAdapter.this;
				Context appContext = adapter.context.getApplicationContext();
				// If the application implements PrimeRateDialogHost, the context is an Activity
				// and the dialog is shown, the click ends here without logging or navigation.
				if (appContext instanceof PrimeRateDialogHost && adapter.context instanceof Activity && ((PrimeRateDialogHost) appContext).showPrimeRateDialog((Activity) adapter.context)) {
					return;
				}
				MobclickThemeReceiver.logEvent(adapter.context, "theme_wallpaper_click_detail");
				MobclickThemeReceiver.logEvent(adapter.context, "theme_store_click_wallpaper_item");
				Intent intent = new Intent(adapter.context, WallpaperSetActivity.class);
				intent.putExtra("wallpaper_data", item);
				// The cell's prime flag is passed with the wallpaper, and the launch uses request
				// code 1; the cast requires the adapter's context to be an Activity.
				intent.putExtra("isPrimeWallpaper", adapter.showPrime);
				((Activity) adapter.context).startActivityForResult(intent, 1);
			}
		});
		return convertView;
	}
}
