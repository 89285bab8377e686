package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.click.WallpaperClickListener
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.x.launcher.R

/** One row per live wallpaper; a tap previews it. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        for (name in resources.getStringArray(R.array.live_wallpapers)) {
            val row = TextView(context)
            row.text = name
            row.setPadding(24, 16, 24, 16)
            row.setOnClickListener(WallpaperClickListener(this, WallpaperItem(name), 1))
            addView(row)
        }
    }
}
