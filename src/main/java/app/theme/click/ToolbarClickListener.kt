/*
 * Maps a type code to one toolbar action, casting the stored context to the screen that code
 * expects.
 */
package app.theme.click

import android.content.Context
import android.view.View
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.view.ThemeFeedView
import com.videoclip.VideoClipActivity
import com.xmode.notificationtoolbar.NotificationToolbarMoreActivity

class ToolbarClickListener(
    private val context: Context,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Clearing the query also hides the clear button and brings back the hot words
                // layout.
                val activity = context as ThemeSearchMainActivity
                activity.binding.searchEdit.setText("")
                activity.binding.clearButton.visibility = View.GONE
                activity.binding.hotWordsLayout.visibility = View.VISIBLE
            }
            // This branch works with any Context; the other branches throw if it is not the
            // expected activity.
            1 -> KKStoreTabHostActivity.startWithTab("THEME", this.context, false, 0)
            2 -> VideoClipActivity.onViewClick(context as VideoClipActivity)
            else -> NotificationToolbarMoreActivity.onViewClick(context as NotificationToolbarMoreActivity)
        }
    }
}
