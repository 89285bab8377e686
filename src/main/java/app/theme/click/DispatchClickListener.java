/*
 * Forwards a click to one of two static item handlers, choosing by kind and casting the three
 * stored arguments to the types that handler takes.
 */
package app.theme.click;

import android.view.View;

import com.launcher.theme.store.ThemeDetailActivity;
import com.launcher.theme.store.ThemeSearchMainActivity;

import data.ThemeDetailView;
import data.WallpaperItem2;

import result.ThemeDetailResult;
import result.ThemeSearchResult;

public final class DispatchClickListener implements View.OnClickListener {
	public final int kind;
	public final Object firstArg;
	public final Object secondArg;
	public final Object thirdArg;

	public DispatchClickListener(Object firstArg, Object secondArg, int kind, Object thirdArg) {
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
	}

	public final void onClick(View view) {
		switch (kind) {
			case 0:
				ThemeDetailActivity.DetailAdapter.onItemClick((ThemeDetailActivity.DetailAdapter) firstArg, (ThemeDetailView) secondArg, (ThemeDetailResult) thirdArg);
				return;
			// Any kind other than 0 goes to the search handler, where the argument order differs:
			// the wallpaper comes first and the adapter last.
			default:
				ThemeSearchMainActivity.SearchAdapter.onItemClick((WallpaperItem2) firstArg, (ThemeSearchResult) secondArg, (ThemeSearchMainActivity.SearchAdapter) thirdArg);
				return;
		}
	}
}
