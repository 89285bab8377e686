/*
 * On a grid cell click, logs a detail-click event and opens WallpaperSetActivity with the bound
 * wallpaper under the extra "wallpaper_data". It uses the context of the adapter that created the
 * listener.
 */
package app.theme.click;

import android.content.Intent;
import android.view.View;

import com.launcher.theme.store.MobclickThemeReceiver;
import com.launcher.theme.store.WallpaperSetActivity;

import data.WallpaperItem2;

final class ThemeItemClickListener implements View.OnClickListener {
	final WallpaperItem2 wallpaper;
	final WallpaperGridAdapter adapter;

	ThemeItemClickListener(WallpaperGridAdapter adapter, WallpaperItem2 wallpaper) {
		this.adapter = adapter;
		this.wallpaper = wallpaper;
	}

	public final void onClick(View view) {
		MobclickThemeReceiver.logEvent(adapter.context, "theme_wallpaper_click_detail");
		Intent intent = new Intent(adapter.context, WallpaperSetActivity.class);
		intent.putExtra("wallpaper_data", wallpaper);
		adapter.context.startActivity(intent);
	}
}
