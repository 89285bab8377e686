/*
 * Maps the checked stroke option to ThemeUtil's auto-fit flag and stroke colour, then refreshes
 * the preview.
 */
package themeconfig

import android.graphics.Color
import android.widget.RadioGroup
import com.model.x.launcher.R

/** The stroke group; "more" is saved by its own button's colour choice. */
class ThemeCheckedChangeListener(private val fragment: ThemePreviewConfigFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.stroke_more) return
        val themeUtil = fragment.themeUtil
        themeUtil.isAutoFit = checkedId == R.id.stroke_auto_fit
        // Auto fit and none both store TRANSPARENT; auto fit still gets a stroke, because
        // ThemeUtil then takes the icon's own colour.
        themeUtil.strokeColor = when (checkedId) {
            R.id.translucent -> Color.argb(136, 255, 255, 255)
            R.id.stroke_white -> Color.WHITE
            else -> Color.TRANSPARENT
        }
        fragment.updateThemeConfig()
    }
}
