/*
 * Applies one progress value to both the download button and the preview item's progress bar,
 * posted by DownloadProgressCallback.
 */
package app.theme.click

import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

class DownloadProgressRunnable(
        private val progressButton: DownloadProgressButton, private val progress: Int, private val item: WallpaperPreviewItemView)
    : Runnable {
    override fun run() {
        // The text argument is passed empty on every update.
        progressButton.updateProgress("", progress)
        item.binding.progressBar.progress = progress
    }
}
