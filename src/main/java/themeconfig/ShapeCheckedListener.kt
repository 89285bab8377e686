/*
 * Keeps one shape button checked across all pages and stores the chosen item's index, type and
 * mask in the fragment and its ThemeUtil, then refreshes the controls and the preview.
 */
package themeconfig

import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import iconshape.ShapeType

/** A shape chosen on a page: saves it and re-renders the previews. */
class ShapeCheckedListener(
    private val shapeAdapter: ThemePreviewConfigFragment.ShapeAdapter,
    private val fragment: ThemePreviewConfigFragment,
    private val offset: Int,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking the previous button below calls this listener again with false, which stops
        // here.
        if (!isChecked) return
        if (fragment.selectedButton !== button) fragment.selectedButton?.isChecked = false
        fragment.selectedButton = button
        val index = offset + position
        fragment.selectedIndex = index
        val item = fragment.shapeItems[index]
        val themeUtil = fragment.themeUtil
        themeUtil.savedShapeIndex = index
        if (item.shapeKey.isEmpty()) {
            themeUtil.shapeType = ShapeType.DEFAULT
            themeUtil.shapeMask = item.drawable
        } else {
            // A non-empty key must name a ShapeType once uppercased, e.g. "round_square" to
            // ROUND_SQUARE, or valueOf throws.
            themeUtil.shapeType = ShapeType.valueOf(item.shapeKey.uppercase())
            themeUtil.shapeMask = AppCompatResources.getDrawable(button.context, item.iconRes)
        }
        fragment.setControlsEnabled(item.shapeKey)
        fragment.updateThemeConfig()
    }
}
