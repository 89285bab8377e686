/*
 * Robolectric tests that start the store through KKStoreTabHostActivity.startWithTab, open the
 * started intent, and check tab switching, the search button, live previews and wallpaper search.
 * Later screens are reached by taking the next started intent and asserting its target and extras;
 * the search tests run inside withStoreServer.
 */
package com.launcher.theme.store

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.launcher.theme.store.fragment.WallpaperTabFragment
import com.liveeffectlib.preview.PreviewActivity
import com.model.x.launcher.R
import data.WallpaperItem2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ThemeSearchResult
import support.*

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private fun openStore(tab: String): KKStoreTabHostActivity {
        val app = RuntimeEnvironment.getApplication()
        KKStoreTabHostActivity.startWithTab(tab, app, false, 0)
        // The intent that startWithTab sent is read back from the application's shadow and opened
        // as the store activity.
        return open(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun storeOpensOnItsTabAndSwitchesToTheCategoryGrid() {
        val store = openStore("WALLPAPER")
        assertTrue(store.supportFragmentManager.findFragmentById(R.id.store_content) is WallpaperTabFragment)
        store.findViewById<RadioGroup>(R.id.store_tabs)!!.check(R.id.tab_theme)
        // The theme tab replaces the wallpaper fragment with a plain view, so the container holds
        // no fragment but has a GridView as its first child.
        assertNull(store.supportFragmentManager.findFragmentById(R.id.store_content))
        val grid = store.findViewById<ViewGroup>(R.id.store_content)!!.getChildAt(0) as GridView
        // Six categories, the last of which is the "More" entry, tagged and labelled "More" and
        // given a picture.
        assertEquals(6, grid.adapter.count)
        val row = grid.adapter.getView(5, null, grid)
        assertEquals("More", row.tag)
        assertEquals("More", row.findViewById<TextView>(R.id.theme_category_name)!!.text)
        assertNotNull(row.findViewById<ImageView>(R.id.theme_category_pic)!!.drawable)
    }

    @Test
    fun searchButtonOpensWallpaperSearch() {
        val store = openStore("WALLPAPER")
        store.findViewById<View>(R.id.search_button)!!.performClick()
        val search = store.next()
        assertEquals(ThemeSearchMainActivity::class.java.name, search.component!!.className)
        assertEquals("wallpaper", search.getStringExtra("type"))
    }

    @Test
    fun liveWallpaperOpensItsPreview() {
        val store = openStore("WALLPAPER")
        // The second child of the live feed is the Fireflies item.
        store.findViewById<ViewGroup>(R.id.live_feed)!!.getChildAt(1).performClick()
        assertEquals("Fireflies", (open<PreviewActivity>(store.next()).content() as TextView).text)
    }

    @Test
    fun searchListsNamesContainingTheTextAndHotWordsFillTheBox() = withStoreServer {
        val search = open<ThemeSearchMainActivity>()
        val binding = search.binding
        val results = binding.results.adapter!!
        binding.searchEdit.setText("SKY")
        // Upper-case "SKY" finds two names, so matching ignores case; only this first query waits,
        // and the later ones assert right after setText.
        waitUntil { results.itemCount == 2 }
        assertEquals(View.VISIBLE, binding.clearButton.visibility)
        assertEquals(View.GONE, binding.hotWordsLayout.visibility)
        binding.searchEdit.setText("snow")
        assertEquals(0, results.itemCount)
        // Emptying the box clears the results, hides the clear button and brings the hot words
        // back.
        binding.searchEdit.setText("")
        assertEquals(0, results.itemCount)
        assertEquals(View.GONE, binding.clearButton.visibility)
        assertEquals(View.VISIBLE, binding.hotWordsLayout.visibility)
        binding.hotWordsLayout.getChildAt(1).performClick()
        assertEquals("Forest", binding.searchEdit.text.toString())
        // The cursor lands after "Forest", which is six characters long, with the box focused and
        // the word searched.
        assertEquals(6, binding.searchEdit.selectionStart)
        assertTrue(binding.searchEdit.isFocused)
        assertEquals(1, results.itemCount)
        binding.clearButton.performClick()
        assertEquals("", binding.searchEdit.text.toString())
        assertEquals(View.VISIBLE, binding.hotWordsLayout.visibility)
    }

    @Test
    fun searchRowOpensThePagerAtItAndThumbnailOpensTheSetScreen() = withStoreServer {
        val search = open<ThemeSearchMainActivity>()
        val list = search.binding.results
        search.binding.searchEdit.setText("sky")
        // Lowercase "sky" finds the same two rows as "SKY" above.
        waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val pager = search.next()
        assertEquals(WallpaperDetailPagerActivity::class.java.name, pager.component!!.className)
        // The pager gets the whole result list and the tapped row's index, not just the one item.
        assertEquals(1, pager.getIntExtra("position", -1))
        assertEquals(2, (pager.getSerializableExtra("wallpaper_list") as ArrayList<*>).size)
        (list.findViewHolderForAdapterPosition(0) as ThemeSearchResult).thumbnail.performClick()
        val set = search.next()
        // The thumbnail of row 0 opens the set screen with that row's item, Blue Sky, instead of
        // the pager.
        assertEquals(WallpaperSetActivity::class.java.name, set.component!!.className)
        assertEquals("Blue Sky", (set.getSerializableExtra("wallpaper_data") as WallpaperItem2).name)
    }
}
