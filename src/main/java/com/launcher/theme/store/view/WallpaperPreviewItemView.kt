package com.launcher.theme.store.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/** A page of the wallpaper detail: the image and its loading bar. */
class WallpaperPreviewItemView(context: Context) : FrameLayout(context) {
    class Binding(val image: ImageView, val progressBar: ProgressBar)

    val binding = Binding(ImageView(context), ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal))

    init {
        binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(binding.image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.progressBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
