/*
 * Robolectric tests for the theme store's detail and preview screens. Each test builds the
 * activity from an intent that carries a ThemeDetailView under "theme_data", and for detail also
 * the list under "theme_list". It then clicks views through the binding and checks button state,
 * the installed file or the next started intent. Download tests run inside withStoreServer and
 * waitUntil, because callbacks from the download thread only land when the main looper is idled.
 * The likes test relies on a theme id's like state being shared between screens rather than read
 * from the passed object.
 */
package com.launcher.theme.store

import android.content.Intent
import com.model.x.launcher.R
import data.ThemeDetailView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.*
import themeconfig.ThemePreviewConfigFragment

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun theme(id: String) = ThemeDetailView().apply {
        themeId = id
        name = id
        // The port must match the store_server string, since withStoreServer listens on that port.
        // The path maps to stubs/server/themes/<id>.theme, so an id with no such file gets a 404.
        downloadUrl = "http://localhost:8765/themes/$id.theme"
        // A base of 5 makes a like read "6" and an unlike read "5" again.
        likeCount = 5
    }

    private fun detail(theme: ThemeDetailView, themes: ArrayList<ThemeDetailView> = arrayListOf(theme)) =
        open<ThemeDetailActivity>(Intent(app, ThemeDetailActivity::class.java)
            .putExtra("theme_data", theme).putExtra("theme_list", themes))

    private fun preview(theme: ThemeDetailView) =
        open<ThemePreviewActivity>(Intent(app, ThemePreviewActivity::class.java).putExtra("theme_data", theme))

    @Test
    fun applyDownloadsTheThemeThenPreviewsIt() = withStoreServer {
        val detail = detail(theme("ocean"))
        val button = detail.binding.applyButton
        button.performClick()
        waitUntil { button.state == 2 }
        assertTrue(detail.isThemeInstalled())
        // Once the download has finished, the same button opens the preview instead of starting
        // another download.
        button.performClick()
        assertEquals(ThemePreviewActivity::class.java.name, detail.next().component!!.className)
    }

    @Test
    fun failedDownloadLeavesNoFileAndTapsWhileBusyDoNothing() = withStoreServer {
        // No missing.theme file is served, so the download fails and the button must drop back to
        // state 0.
        val detail = detail(theme("missing"))
        val button = detail.binding.applyButton
        button.performClick()
        waitUntil { button.state == 0 }
        assertFalse(detail.isThemeInstalled())
        // State 2 is forced here with no installed file, and the click must leave it unchanged.
        button.state = 2
        button.performClick()
        assertEquals(2, button.state)
    }

    @Test
    fun primeThemeSendsAUserWhoIsNotPrimeToBilling() {
        // No server runs here, so the billing intent must start before any download, leaving the
        // button at 0.
        val detail = detail(theme("gold").apply { isPrime = true })
        detail.binding.applyButton.performClick()
        val billing = detail.next()
        assertEquals("com.launcher.PrimeActivity", app.packageManager.resolveActivity(billing, 0)!!.activityInfo.name)
        assertEquals(0, detail.binding.applyButton.state)
    }

    @Test
    fun likesFlipAndShowAgainOnEitherScreen() {
        val detail = detail(theme("ocean"))
        detail.binding.loveIcon.performClick()
        assertEquals("6", detail.binding.loveCountText.text)
        assertEquals(R.drawable.ic_love_selected, shadowOf(detail.binding.loveIcon.drawable).createdFromResId)
        val preview = preview(theme("ocean"))
        assertEquals("6", preview.binding.loveCountText.text)
        preview.binding.loveIcon.performClick()
        assertEquals(R.drawable.ic_love, shadowOf(preview.binding.loveIcon.drawable).createdFromResId)
        // A fresh object with likeCount 5 now shows 5 and is not liked, so the unlike on the
        // preview screen carried over.
        val again = detail(theme("ocean"))
        assertEquals("5", again.binding.loveCountText.text)
        assertFalse(again.themeData.isLiked)
    }

    @Test
    fun relatedThemeOpensItsDetail() {
        val themes = arrayListOf(theme("a"), theme("b"), theme("c"))
        val list = detail(themes[0], themes).binding.relatedList
        // The related list leaves out the open theme: a, b and c minus a gives 2 items, and child
        // 1 is c.
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(1).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("c", (next.getSerializableExtra("theme_data") as ThemeDetailView).themeId)
    }

    @Test
    fun previewHoldsTheLauncherIconsClosesAndOpensShapeSettings() {
        val preview = preview(theme("ocean"))
        assertTrue(ThemePreviewActivity.previewItems().any { it.shapeKey == app.packageName && it.bitmap != null })
        preview.binding.customiseButton.performClick()
        waitUntil { preview.supportFragmentManager.findFragmentById(android.R.id.content) is ThemePreviewConfigFragment }
        preview.binding.closeButton.performClick()
        assertTrue(preview.isFinishing)
    }
}
