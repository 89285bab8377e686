/*
 * Robolectric tests for ThemePreviewConfigFragment, the icon-shape settings opened from the theme
 * preview's customise button. Choices made in its views are read back through fresh ThemeUtil
 * instances, so each assertion checks what was saved and not just what a view shows. shapeButtons
 * pages the shape pager and waits for the grid of that page to bind. Later openings and a newly
 * added fragment must restore the saved values.
 */
package themeconfig

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.ThemePreviewActivity
import com.model.x.launcher.R
import data.ThemeDetailView
import iconshape.ShapeType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import support.*
import themeutil.ThemeHelper
import themeutil.ThemeUtil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShapeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * No server is needed: the settings open from the local preview alone.
     */
    private fun openSettings(): ThemePreviewConfigFragment {
        val theme = ThemeDetailView().apply { themeId = "ocean" }
        val preview = open<ThemePreviewActivity>(Intent(app, ThemePreviewActivity::class.java).putExtra("theme_data", theme))
        preview.binding.customiseButton.performClick()
        waitUntil { preview.supportFragmentManager.findFragmentById(android.R.id.content) != null }
        return preview.supportFragmentManager.findFragmentById(android.R.id.content) as ThemePreviewConfigFragment
    }

    private fun shapeButtons(fragment: ThemePreviewConfigFragment, page: Int): List<RadioButton> {
        // The jump is made without smooth scrolling, and the pager's first child is the
        // RecyclerView holding its pages.
        fragment.binding.shapePager.setCurrentItem(page, false)
        val pages = fragment.binding.shapePager.getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(page) != null }
        val grid = (pages.findViewHolderForAdapterPosition(page) as ThemePreviewConfigFragment.PageViewHolder).recyclerView
        waitUntil { grid.childCount > 0 }
        return (0 until grid.childCount).map { grid.getChildAt(it) as RadioButton }
    }

    @Test
    fun settingsOpenWithTheSavedChoicesAndPageThroughTheShapes() {
        val fragment = openSettings()
        // Detaching and attaching rebuilds the fragment's view, so the checks below run on a
        // recreated view.
        with(fragment.parentFragmentManager) {
            beginTransaction().detach(fragment).commitNow()
            beginTransaction().attach(fragment).commitNow()
        }
        val binding = fragment.binding
        assertTrue(binding.container.paddingTop > 0)
        // The container is padded down by the status bar height.
        assertEquals(ThemeHelper.getStatusBarHeight(fragment.activity), binding.container.paddingTop)
        assertEquals(ThemePreviewActivity.previewItems().size, binding.previewList.adapter!!.itemCount)
        assertEquals(4, binding.shapePager.adapter!!.itemCount)
        assertEquals(4, binding.pageIndicators.childCount)
        val first = shapeButtons(fragment, 0)
        assertEquals(8, first.size)
        assertEquals("Default Shape", first[0].text)
        assertTrue(first[0].isChecked)
        // Index 1 of compoundDrawables is the top drawable.
        assertNotNull(first[1].compoundDrawables[1])
        // With the default shape, strokes are disabled and "none" is checked.
        assertFalse(binding.strokeGroup.isEnabled)
        assertEquals(R.id.none, binding.strokeGroup.checkedRadioButtonId)
        val last = shapeButtons(fragment, 3)
        assertEquals(listOf(false, false, false, true), (0..3).map { binding.pageIndicators.getChildAt(it).isSelected })
        assertEquals(7, last.size)
        // Pages hold 8 shapes each, so page 3 starts at item 3 × 8 = 24, and its 7 buttons make 31
        // shapes in all.
        assertEquals(fragment.shapeItems[24].title, last[0].text)
    }

    @Test
    fun choosingAShapeSavesItAndReshapesThePreviews() {
        val fragment = openSettings()
        val buttons = shapeButtons(fragment, 0)
        // Checking one shape unchecks the others across the page and saves index 6 as HEXAGON.
        buttons[6].isChecked = true
        assertFalse(buttons[0].isChecked)
        assertEquals(6, ThemeUtil(app).savedShapeIndex)
        assertEquals(ShapeType.HEXAGON, ThemeUtil(app).shapeType)
        assertTrue(fragment.binding.strokeGroup.isEnabled)
        val item = fragment.themeItems[0]
        // The reshaped preview is made asynchronously. The corner pixel (8, 8) is opaque in the
        // source but cleared by the mask.
        waitUntil { item.previewBitmap != null }
        assertTrue(Color.alpha(item.bitmap!!.getPixel(8, 8)) > 0)
        assertEquals(0, Color.alpha(item.previewBitmap!!.getPixel(8, 8)))
        val cell = fragment.binding.previewList.findViewHolderForAdapterPosition(0) as ThemePreviewConfigFragment.ThemeViewHolder
        // The cell must show that very bitmap instance.
        waitUntil { (cell.binding.icon.drawable as BitmapDrawable).bitmap === item.previewBitmap }
        buttons[0].isChecked = true
        assertFalse(fragment.binding.strokeGroup.isEnabled)
        assertEquals(ShapeType.DEFAULT, ThemeUtil(app).shapeType)
    }

    @Test
    fun strokeChoicesAreSaved() {
        val fragment = openSettings()
        val strokes = fragment.binding.strokeGroup
        strokes.check(R.id.stroke_white)
        assertEquals(Color.WHITE, ThemeUtil(app).strokeColor)
        strokes.check(R.id.translucent)
        // This is white with an alpha of 136 out of 255.
        assertEquals(Color.argb(136, 255, 255, 255), ThemeUtil(app).strokeColor)
        strokes.check(R.id.stroke_auto_fit)
        assertTrue(ThemeUtil(app).isAutoFit)
        fragment.binding.strokeMore.performClick()
        // Picking item 1 in the more dialog sets a colour, turns auto-fit off and checks
        // stroke_more.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(1)
        assertEquals(Color.parseColor("#2196F3"), ThemeUtil(app).strokeColor)
        assertFalse(ThemeUtil(app).isAutoFit)
        assertEquals(R.id.stroke_more, strokes.checkedRadioButtonId)
        strokes.check(R.id.none)
        assertEquals(Color.TRANSPARENT, ThemeUtil(app).strokeColor)
    }

    @Test
    fun iconScaleAndAllAppsAreSavedForTheNextOpening() {
        val fragment = openSettings()
        val seekBar = fragment.binding.iconScale
        // Setting progress in code does not end a touch, so the test calls onStopTrackingTouch
        // itself. The two readings fit 0.8 + progress × 0.01, with 0 giving 0.8 and 40 giving 1.2.
        seekBar.progress = 0
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(0.8f, ThemeUtil(app).iconScale, 0.001f)
        seekBar.progress = 40
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(1.2f, ThemeUtil(app).iconScale, 0.001f)
        fragment.binding.allAppsRadio.isChecked = true
        val again = openSettings()
        assertTrue(again.binding.allAppsRadio.isChecked)
        assertEquals(40, again.binding.iconScale.progress)
        // A brand-new fragment with no saved state still shows 40, so the value comes from stored
        // settings.
        val restored = ThemePreviewConfigFragment()
        again.parentFragmentManager.beginTransaction().add(android.R.id.content, restored).commitNow()
        assertEquals(40, restored.binding.iconScale.progress)
    }

    @Test
    fun backPopsTheSettingsAndLeavesThePreview() {
        val fragment = openSettings()
        val preview = fragment.requireActivity()
        fragment.binding.back.performClick()
        // Back pops only the fragment and leaves the preview activity running.
        waitUntil { preview.supportFragmentManager.findFragmentById(android.R.id.content) == null }
        assertFalse(preview.isFinishing)
    }
}
