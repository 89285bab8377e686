/*
 * Robolectric tests for the Launcher home screen and the screens it opens: the clock, weather,
 * sidebar editor, the toolbar's more screen and the theme feed. Each test reads the intent the
 * home screen started with next(), and where needed opens that intent as a real activity. Weather
 * tests rely on withStoreServer for fresh values and on the saved "weather" preferences when
 * fetching fails.
 */
package com.xmode.launcher

import android.app.Activity
import android.provider.AlarmClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.ThemeFeedView
import com.model.x.launcher.R
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import com.xmode.notificationtoolbar.NotificationToolbarMoreActivity
import com.xmode.slidingmenu.custom.SidebarEditActivity
import com.xmode.slidingmenu.lib.SidebarLayoutCustom
import data.WallpaperItem2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.content
import support.next
import support.open
import support.waitUntil
import support.withStoreServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up Launcher
     * and clock.
     */
    private val home = open<Launcher>()
    private val clock = home.findViewById<LiuDigtalClock>(R.id.clock)!!

    @Test
    fun homeShowsClockSidebarAndThemeFeed() {
        assertTrue(home.findViewById<View>(R.id.sidebar) is SidebarLayoutCustom)
        assertTrue(home.findViewById<View>(R.id.theme_feed) is ThemeFeedView)
        // "--" is what the clock shows before any weather value exists.
        assertEquals("--", clock.temperatureView.text)
    }

    @Test
    fun clockTimeOpensAlarms() {
        clock.timeView.performClick()
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, home.next().action)
    }

    @Test
    fun clockTemperatureOpensWeatherWhoseRefreshReachesTheClock() = withStoreServer {
        clock.temperatureView.performClick()
        val weather = open<WidgetWeatherActivity>(home.next())
        // The refresh started by the weather screen has to reach the home clock too.
        waitUntil { clock.temperatureView.text == "21°" }
        assertEquals("21°", (weather.content() as TextView).text)
    }

    @Test
    fun failedWeatherFetchKeepsTheLastValue() {
        // commit writes synchronously, so the saved 5 is in place before the weather screen reads
        // it.
        home.getSharedPreferences("weather", 0).edit().putInt("temp", 5).commit()
        // No server runs, so the fetch cannot succeed and the screen must keep showing the saved
        // value as "5°".
        val weather = open<WidgetWeatherActivity>()
        Thread.sleep(500)
        waitUntil { true }
        assertEquals("5°", (weather.content() as TextView).text)
    }

    @Test
    fun toolboxWeatherRefreshesThenOpensWeather() = withStoreServer {
        val more = open<NotificationToolbarMoreActivity>()
        more.findViewById<View>(R.id.toolbox_weather)!!.performClick()
        assertEquals(WidgetWeatherActivity::class.java.name, more.next().component!!.className)
        // The toolbox tap both opens the weather screen and starts a refresh that ends in the
        // saved temperature.
        waitUntil { WidgetWeatherActivity.savedTemperature(more) == "21°" }
    }

    @Test
    fun sidebarOpensItsEditorInTheLightForm() {
        home.findViewById<View>(R.id.sidebar)!!.performClick()
        val editor = open<SidebarEditActivity>(home.next())
        assertEquals("Sidebar (light)", (editor.content() as TextView).text)
    }

    @Test
    fun toolbarMoreScreenClosesOpensThemesAndHandsBackAWallpaper() {
        // Putting sky.png in the wallpaper folder makes it the first toolbox wallpaper.
        val dir = WallpaperDetailPagerActivity.wallpaperDir(home)
        dir.mkdirs()
        File("stubs/server/images/sky.png").copyTo(File(dir, "sky.png"))
        val more = open<NotificationToolbarMoreActivity>()
        more.findViewById<View>(R.id.themes_entry)!!.performClick()
        assertEquals("THEME", more.next().getStringExtra("tab"))
        more.findViewById<ViewGroup>(R.id.toolbox_wallpapers)!!.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(more).resultCode)
        val wallpaper = shadowOf(more).resultIntent.getSerializableExtra("wallpaper_item") as WallpaperItem2
        // The returned name is the file name, extension included.
        assertEquals("sky.png", wallpaper.name)
        val other = open<NotificationToolbarMoreActivity>()
        other.findViewById<View>(R.id.back)!!.performClick()
        // The wallpaper tap finished the first screen after setting its result, and back finishes
        // the second.
        assertTrue(more.isFinishing && other.isFinishing)
    }

    @Test
    fun themeFeedOpensTheStoreOnThemes() {
        home.findViewById<View>(R.id.theme_feed)!!.performClick()
        val store = home.next()
        assertEquals(KKStoreTabHostActivity::class.java.name, store.component!!.className)
        assertEquals("THEME", store.getStringExtra("tab"))
    }
}
