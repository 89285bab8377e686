/*
 * Relays each ProgressListener progress value to the activity's UI thread so a button and a
 * preview item can show it.
 */
package app.theme.click

import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import q3.ProgressListener

class DownloadProgressCallback(private val activity: WallpaperDetailPagerActivity,
    private val progressButton: DownloadProgressButton, private val item: WallpaperPreviewItemView)
    : ProgressListener {

    override fun onProgress(progress: Int) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(DownloadProgressRunnable(progressButton, progress, item))
    }
}
