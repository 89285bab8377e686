/*
 * Runnable that writes a scaled progress value into the player's progress bar.
 */
package videoclip.progress

import com.videoclip.VideoClipActivity

class ProgressUpdater(val activity: VideoClipActivity, val progress: Double) : Runnable {

    override fun run() {
        // Truncates toward zero, so progress 0.5 gives 47.
        activity.playerControls().progressBar.progress = (95.0 * progress).toInt()
    }

}
