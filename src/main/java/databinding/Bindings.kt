/*
 * Gives each layout a binding class that looks up its views by id once, when the binding is
 * constructed. BaseBinding registers the binding on its root and turns every data-binding hook
 * into a no-op, so these classes carry views only. Each subclass's fields are filled in
 * declaration order right after the base init, and any id missing from the layout makes
 * construction throw.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.liveeffectlib.views.DownloadProgressButton
import com.model.x.launcher.R

/** Hand-written bindings (no data-binding compiler runs): views found by id, no variables. */
abstract class BaseBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    init {
        // Tags the root with this binding, which is the lookup DataBindingUtil.getBinding relies
        // on.
        setRootTag(root)
    }

    /**
     * The !! turns a missing id into a NullPointerException at construction, not at first use.
     */
    protected fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Returning false for every variable id tells callers that no variable was accepted.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * Needs all seventeen ids in the inflated root; ThemeCheckedChangeListener reads the stroke radio
 * buttons by these same ids.
 */
class ThemePreviewConfigBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val allAppsRadio: RadioButton = view(R.id.all_apps_radio)
    val back: ImageView = view(R.id.config_back)
    val container: LinearLayout = view(R.id.config_root)
    val coverByTheme: RadioButton = view(R.id.cover_by_theme)
    val previewList: RecyclerView = view(R.id.preview_list)
    val allAppsTitle: TextView = view(R.id.all_apps_title)
    val strokeTitle: TextView = view(R.id.stroke_title)
    val shapePager: ViewPager2 = view(R.id.shape_pager)
    /**
     * Needs at least one child per shape page, since ShapePageChangeCallback marks the children by
     * page index.
     */
    val pageIndicators: LinearLayout = view(R.id.page_indicators)
    val strokeAutoFit: RadioButton = view(R.id.stroke_auto_fit)
    val strokeGroup: RadioGroup = view(R.id.stroke_group)
    val allAppsGroup: RadioGroup = view(R.id.all_apps_group)
    val iconScale: SeekBar = view(R.id.icon_scale)
    /**
     * Its id is the bare none, which the stroke listener treats like any unmatched id:
     * transparent, so no stroke.
     */
    val strokeNone: RadioButton = view(R.id.none)
    val strokeMore: RadioButton = view(R.id.stroke_more)
    val strokeTranslucent: RadioButton = view(R.id.translucent)
    val strokeWhite: RadioButton = view(R.id.stroke_white)
}

class ThemePreviewItemBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val icon: ImageView = view(R.id.preview_icon)
    val title: TextView = view(R.id.preview_title)
}

class IconShapeItemBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val shapeButton: RadioButton = view(R.id.shape_button)
}

/**
 * love_icon and love_count are the views FavoriteHelper.loadLike fills; ThemePreviewBinding uses
 * the same two ids.
 */
class ThemeDetailBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val applyButton: DownloadProgressButton = view(R.id.apply_button)
    val loveIcon: ImageView = view(R.id.love_icon)
    val loveCountText: TextView = view(R.id.love_count)
    val relatedList: RecyclerView = view(R.id.related_list)
}

class ThemePreviewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val closeButton: Button = view(R.id.close_button)
    val customiseButton: Button = view(R.id.customise_button)
    val loveIcon: ImageView = view(R.id.love_icon)
    val loveCountText: TextView = view(R.id.love_count)
}

/**
 * StoreTest drives this binding: typing shows clearButton and hides hotWordsLayout, and results
 * holds the matches.
 */
class ThemeSearchBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val searchEdit: EditText = view(R.id.search_edit)
    val clearButton: Button = view(R.id.clear_button)
    val hotWordsLayout: LinearLayout = view(R.id.hot_words)
    val results: RecyclerView = view(R.id.results)
}

class VideoClipBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val back: ImageView = view(R.id.back)
    val videoView: VideoView = view(R.id.video_view)
    val progressBar: ProgressBar = view(R.id.progress_bar)
}
