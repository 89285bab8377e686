package themeconfig

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/** Marks the indicator of the selected shape page. */
class ShapePageChangeCallback(private val pageCount: Ref.IntRef, private val fragment: ThemePreviewConfigFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        for (i in 0 until pageCount.element) {
            fragment.binding.i.getChildAt(i).isSelected = i == position
        }
    }
}
