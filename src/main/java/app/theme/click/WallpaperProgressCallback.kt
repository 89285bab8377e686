/*
 * Posts each progress value to the UI thread, where UiUpdateRunnable with type 0 sets only the
 * preview item's progress bar.
 */
package app.theme.click

import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import q3.ProgressListener

class WallpaperProgressCallback(private val activity: WallpaperDetailPagerActivity,
    private val item: WallpaperPreviewItemView) : ProgressListener {

    override fun onProgress(progress: Int) {
        activity.runOnUiThread(UiUpdateRunnable(item, progress, 0))
    }
}
