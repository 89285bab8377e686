/*
 * One listener class serves several unrelated screens. The type code fixed at construction decides
 * how target is cast and which action runs: 0 delegates to the theme preview, 1 backs out of the
 * config fragment's activity, 2 opens search for wallpapers, 3 refreshes and opens weather, and
 * any other code treats target as the clock.
 */
package app.theme.click

import android.view.View
import com.launcher.theme.store.ThemePreviewActivity
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.fragment.WallpaperTabFragment
import com.launcher.toolboxlib.views.ToolboxWeatherView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import themeconfig.ThemePreviewConfigFragment

class MultiActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A target whose runtime type does not match its type code throws ClassCastException on
        // click.
        when (type) {
            0 -> ThemePreviewActivity.onViewClick(target as ThemePreviewActivity)
            1 -> {
                val fragment = target as ThemePreviewConfigFragment
                fragment.requireActivity().onBackPressed()
            }
            2 -> {
                val fragment = target as WallpaperTabFragment
                ThemeSearchMainActivity.Companion.start(fragment.requireActivity(), "wallpaper")
            }
            3 -> {
                val weatherView = target as ToolboxWeatherView
                WidgetWeatherActivity.requestWeather(weatherView.context)
                WidgetWeatherActivity.openWeather(weatherView)
            }
            else -> {
                LiuDigtalClock.onViewClick(target as LiuDigtalClock)
            }
        }
    }
}
