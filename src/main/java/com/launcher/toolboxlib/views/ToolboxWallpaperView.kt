package com.launcher.toolboxlib.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.theme.click.WallpaperClickListener
import com.launcher.theme.store.WallpaperDetailPagerActivity
import data.WallpaperItem2

/** One thumbnail per downloaded wallpaper; a tap hands it back to the caller. */
class ToolboxWallpaperView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class WallpaperBean(val wallpaperItem: WallpaperItem2)

    init {
        val files = WallpaperDetailPagerActivity.wallpaperDir(context).listFiles { f -> !f.name.endsWith(".part") } ?: arrayOf()
        for (file in files.sortedBy { it.name }) {
            val item = WallpaperItem2(file.name, 0, null, file.toURI().toString())
            item.thumbnailPath = file.path
            val thumbnail = ImageView(context)
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(file.path))
            thumbnail.setOnClickListener(WallpaperClickListener(WallpaperBean(item), this, 2))
            addView(thumbnail, 160, 160)
        }
    }
}
