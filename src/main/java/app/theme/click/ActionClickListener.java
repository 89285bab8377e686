/*
 * Routes a click to one of four fixed actions chosen by actionId: closing the wallpaper category
 * screen, opening the weather screen for a clock widget, closing the prime screen, or opening the
 * sidebar editor. Each action first casts the stored target to the type it expects.
 */
package app.theme.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.launcher.theme.store.WallpaperEachCategoryActivity;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;
import com.xmode.launcher.PrimeSubsectionActivity;
import com.xmode.slidingmenu.custom.SidebarEditActivity;
import com.xmode.slidingmenu.lib.SidebarLayoutCustom;

public final class ActionClickListener implements View.OnClickListener {

	public final int actionId;
	public final KeyEvent.Callback target;

	public ActionClickListener(KeyEvent.Callback target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	public final void onClick(View view) {
		// A target whose type does not match its actionId fails its cast with ClassCastException
		// when clicked, not when the listener is built.
		switch (actionId) {
			case 0:
				Activity activity = (WallpaperEachCategoryActivity) target;
				activity.finish();
				break;
			case 1:
				LiuDigtalClock clock = (LiuDigtalClock) target;
				Context context = clock.getContext();
				WidgetWeatherActivity.launch(context);
				WidgetWeatherActivity.setClock(clock);
				break;
			case 2:
				Activity primeActivity = (PrimeSubsectionActivity) target;
				primeActivity.finish();
				break;
			// Any actionId other than 0, 1 or 2 lands here and starts the sidebar editor from the
			// layout's own context, with isDark set to false.
			default:
				SidebarLayoutCustom sidebarLayout = (SidebarLayoutCustom) target;
				Context sidebarContext = sidebarLayout.getContext();
				Intent intent = new Intent(sidebarContext, SidebarEditActivity.class);
				intent.putExtra("isDark", false);
				sidebarContext.startActivity(intent);
				break;
		}
	}
}
