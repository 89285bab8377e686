package app.theme.click

import android.widget.FrameLayout
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.weather.widget.LiuDigtalClock

// type 0 updates a wallpaper preview item, anything else a clock widget
class UiUpdateRunnable(private val layout: FrameLayout, private val value: Int, private val type: Int)
    : Runnable {
    /**
     * The cast follows type: a type of 0 with any layout other than WallpaperPreviewItemView
     * throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> (layout as WallpaperPreviewItemView).binding.progressBar.progress = value
            else -> LiuDigtalClock.updateValue((layout as LiuDigtalClock), value)
        }
    }
}
