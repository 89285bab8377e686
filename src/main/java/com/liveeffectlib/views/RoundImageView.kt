package com.liveeffectlib.views

import android.content.Context
import android.util.AttributeSet
import com.launcher.theme.store.util.RoundRectImageView

/** A wallpaper thumbnail with rounded corners of 8 dp. */
class RoundImageView(context: Context, attrs: AttributeSet?) : RoundRectImageView(context, attrs) {
    init {
        val radius = (8 * resources.displayMetrics.density).toInt()
        setCornerRadius(radius, radius)
    }
}
