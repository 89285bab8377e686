/*
 * Shows the stroke_colors array as a dialog list and applies the chosen colour to the fragment's
 * stroke settings.
 */
package listeners

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import com.model.x.launcher.R
import themeconfig.ThemePreviewConfigFragment

/** type 2, the only one used: the fragment's "more" stroke button offers the stroke colours. */
class ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // target must be a ThemePreviewConfigFragment, or this cast throws on the first click.
        val fragment = target as ThemePreviewConfigFragment
        val colors = fragment.resources.getStringArray(R.array.stroke_colors)
        AlertDialog.Builder(fragment.requireContext()).setItems(colors) { _, which ->
            fragment.themeUtil.isAutoFit = false
            // Each entry must be a colour string that Color.parseColor accepts, such as "#FFFFFF",
            // or the choice throws.
            fragment.themeUtil.strokeColor = Color.parseColor(colors[which])
            // Checking stroke_more fires ThemeCheckedChangeListener, which returns early for that
            // id, so the colour just saved isn't reset.
            fragment.binding.strokeGroup.check(R.id.stroke_more)
            fragment.updateThemeConfig()
        }.show()
    }
}
