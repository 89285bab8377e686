package androidx.databinding

import android.view.View
import com.model.x.launcher.R
import databinding.IconShapeItemBinding
import databinding.ThemeDetailBinding
import databinding.ThemePreviewBinding
import databinding.ThemePreviewConfigBinding
import databinding.ThemePreviewItemBinding
import databinding.ThemeSearchBinding
import databinding.VideoClipBinding

/** The mapper that DataBindingUtil creates by this name: layout id to its hand-written binding. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.theme_preview_config_layout -> ThemePreviewConfigBinding(component, view)
            R.layout.theme_preview_item -> ThemePreviewItemBinding(component, view)
            R.layout.icon_shape_item -> IconShapeItemBinding(component, view)
            R.layout.theme_detail -> ThemeDetailBinding(component, view)
            R.layout.theme_preview -> ThemePreviewBinding(component, view)
            R.layout.theme_search -> ThemeSearchBinding(component, view)
            R.layout.video_clip -> VideoClipBinding(component, view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) =
        getDataBinder(component, views[0], layoutId)

    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
