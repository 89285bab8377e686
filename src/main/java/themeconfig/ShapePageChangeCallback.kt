/*
 * Marks the indicator child of the selected page as selected and clears the rest; pageIndicators
 * needs at least pageCount children.
 */
package themeconfig

import androidx.viewpager2.widget.ViewPager2

/** Marks the indicator of the selected shape page. */
class ShapePageChangeCallback(private val pageCount: Int, private val fragment: ThemePreviewConfigFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        for (i in 0 until pageCount) {
            fragment.binding.pageIndicators.getChildAt(i).isSelected = i == position
        }
    }
}
