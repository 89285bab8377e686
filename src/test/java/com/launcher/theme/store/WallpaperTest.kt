/*
 * Robolectric tests for the wallpaper screens: the set screen, a category grid and the prime
 * subsection list. Wallpapers are WallpaperItem2 objects passed as serializable extras, and their
 * image URLs point at files that withStoreServer serves from stubs/server/images. Tests without
 * the server check paths that must not need the network, such as placeholders, dialogs and
 * billing. The reward dialog countdown is driven by idling the main looper for set durations, so
 * its timing is asserted in virtual time.
 */
package com.launcher.theme.store

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.click.RewardPendingDialog
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import com.model.x.launcher.R
import com.xmode.launcher.PrimeSubsectionActivity
import data.WallpaperItem2
import drawable.PlaceholderDrawable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import support.*
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both URL arguments name the same served file, stubs/server/images/<name>.png.
     */
    private fun wallpaper(name: String, category: Int = 1) =
        WallpaperItem2(name, category, "http://localhost:8765/images/$name.png", "http://localhost:8765/images/$name.png")

    /**
     * The shadow WallpaperManager records the bitmap given for FLAG_SYSTEM, and it stays null
     * until a wallpaper is set.
     */
    private fun systemWallpaper() = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    private fun detail(wallpaper: WallpaperItem2, prime: Boolean = false) = open<WallpaperSetActivity>(
        Intent(app, WallpaperSetActivity::class.java).putExtra("wallpaper_data", wallpaper).putExtra("isPrimeWallpaper", prime))

    @Test
    fun detailLoadsItsPageThenDownloadsAndSetsTheWallpaper() = withStoreServer {
        val sky = wallpaper("sky")
        val detail = detail(sky)
        // findViewWithTag compares tags with equals, so the pager page must be tagged with an item
        // equal to the one passed in.
        val page = detail.findViewById<View>(R.id.pager)!!.findViewWithTag<WallpaperPreviewItemView>(sky)
        waitUntil { page.binding.image.drawable != null }
        assertEquals(100, page.binding.progressBar.progress)
        // Resetting the bar to 0 proves that the set button's own download drives the page's
        // progress back to 100.
        page.binding.progressBar.progress = 0
        val button = detail.findViewById<DownloadProgressButton>(R.id.set_button)!!
        button.performClick()
        waitUntil { systemWallpaper() != null }
        assertEquals(2, button.state)
        assertEquals(100, page.binding.progressBar.progress)
        // The download is stored under wallpaperDir with the wallpaper name plus ".png".
        assertTrue(File(WallpaperDetailPagerActivity.wallpaperDir(app), "sky.png").exists())
    }

    @Test
    fun failedWallpaperDownloadSetsNothing() = withStoreServer {
        // No gone.png exists, so the server answers 404 and nothing may be set.
        val button = detail(wallpaper("gone")).findViewById<DownloadProgressButton>(R.id.set_button)!!
        button.performClick()
        waitUntil { button.text == "0%" && button.state == 0 }
        assertNull(systemWallpaper())
    }

    /**
     * No server runs: the prime path must never download.
     */
    @Test
    fun primeWallpaperAsksToWatchThenGoesToBilling() {
        val detail = detail(wallpaper("sky"), prime = true)
        val button = detail.findViewById<View>(R.id.set_button)!!
        button.performClick()
        var dialog = ShadowDialog.getLatestDialog() as RewardPendingDialog
        assertEquals("Get this wallpaper!", dialog.findViewById<TextView>(R.id.title)!!.text)
        dialog.findViewById<View>(R.id.reward_later)!!.performClick()
        // Six seconds pass after "later" without any start, so dismissing that way stops the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(detail).nextStartedActivity)
        button.performClick()
        dialog = ShadowDialog.getLatestDialog() as RewardPendingDialog
        // At 4.5 s the label reads "1s". One more second starts billing and closes the dialog, so
        // the countdown ends between 4.5 and 5.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertEquals("1s", dialog.findViewById<TextView>(R.id.reward_goto_2)!!.text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("com.launcher.PrimeActivity", detail.next().action)
        assertFalse(dialog.isShowing)
        button.performClick()
        // The direct button starts billing at once. The six-second idle after it proves the
        // countdown was cancelled and does not start billing a second time.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reward_goto)!!.performClick()
        assertEquals("com.launcher.PrimeActivity", detail.next().action)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun categoryGridShowsWallpapersOpensTheSetScreenAndReleases() {
        val intent = Intent(app, WallpaperEachCategoryActivity::class.java)
            .putExtra("wallpaper_list", arrayListOf(wallpaper("sky"), wallpaper("sea"))).putExtra("title", "Nature")
        // The controller is kept, unlike with open, so the test can call destroy on it.
        val screen = Robolectric.buildActivity(WallpaperEachCategoryActivity::class.java, intent).setup()
        val grid = screen.get().findViewById<RecyclerView>(R.id.list)!!
        assertTrue(grid.layoutManager is GridLayoutManager && grid.itemDecorationCount == 1)
        val cell = grid.getChildAt(1)
        // Cell 1 ends within two thirds of the width, which holds only with three or more equal
        // columns.
        assertTrue(grid.layoutManager!!.getDecoratedRight(cell) <= grid.width * 2 / 3)
        // No server runs, so the image stays on the placeholder.
        assertTrue(cell.findViewById<ImageView>(R.id.wallpaperitem)!!.drawable is PlaceholderDrawable)
        cell.performClick()
        // The click's analytics event goes to Log under this tag, and ShadowLog captures it.
        assertEquals("theme_wallpaper_click_detail", ShadowLog.getLogsForTag("MobclickThemeReceiver")[0].msg)
        assertEquals("sea", (screen.get().next().getSerializableExtra("wallpaper_data") as WallpaperItem2).name)
        screen.get().findViewById<View>(R.id.back)!!.performClick()
        assertTrue(screen.get().isFinishing)
        screen.destroy()
        // Destroying the screen must empty the adapter.
        assertEquals(0, grid.adapter!!.itemCount)
    }

    @Test
    fun primeSubsectionShowsFourRowsAndOpensAWallpaperAfterTheRateDialog() {
        val cached = wallpaper("sky", 1)
        // Only sky has a local thumbnail file, so only its cell can show a decoded bitmap without
        // a server.
        cached.thumbnailPath = File(app.cacheDir, "sky.png").path
        File("stubs/server/images/sky.png").copyTo(File(cached.thumbnailPath))
        // sea has no URLs, which tests the placeholder path.
        val wallpapers = arrayListOf(cached, wallpaper("city", 2), WallpaperItem2("sea", 2, null, null))
        val intent = Intent(app, PrimeSubsectionActivity::class.java)
            .putExtra("wallpaper_list", wallpapers).putExtra("category_names", hashMapOf(1 to "Nature", 2 to "City"))
        val screen = open<PrimeSubsectionActivity>(intent)
        val rows = screen.findViewById<ListView>(R.id.list)!!
        // Each call inflates a fresh row because no convertView is passed.
        fun row(position: Int) = rows.adapter.getView(position, null, rows)
        // reused is handed in as convertView to test view recycling.
        fun cell(position: Int, index: Int, reused: View? = null): View {
            val grid = row(position).findViewById<GridView>(R.id.photo_grid)!!
            return grid.adapter.getView(index, reused, grid)
        }
        // The assertions read rows 0 and 2 as titles and rows 1 and 3 as grids. Row 1 holds the
        // two category-2 items, city and sea.
        assertEquals(4, rows.adapter.count)
        assertEquals("City", row(0).findViewById<TextView>(R.id.wallpaperitem)!!.text)
        assertEquals("Not long ago", row(2).findViewById<TextView>(R.id.wallpaperitem)!!.text)
        assertEquals(2, row(1).findViewById<GridView>(R.id.photo_grid)!!.adapter.count)
        assertTrue(cell(3, 0).findViewById<ImageView>(R.id.wallpaperitem)!!.drawable is BitmapDrawable)
        // sea is bound into the view recycled from city, so its null URLs must clear the image and
        // set the placeholder background, leaving nothing of city behind.
        val sea = cell(1, 1, cell(1, 0)).findViewById<ImageView>(R.id.wallpaperitem)!!
        assertTrue(sea.background is PlaceholderDrawable && sea.drawable == null)
        assertEquals(View.VISIBLE, cell(1, 0).findViewById<View>(R.id.prime_icon)!!.visibility)
        assertEquals(View.INVISIBLE, cell(3, 0).findViewById<View>(R.id.prime_icon)!!.visibility)
        val city = cell(1, 0)
        // The first tap only shows an alert dialog. The second starts the set screen for result
        // with request code 1 and the prime flag set.
        city.performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertNull(shadowOf(screen).nextStartedActivity)
        city.performClick()
        val set = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1, set.requestCode)
        assertTrue(set.intent.getBooleanExtra("isPrimeWallpaper", false))
        screen.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
