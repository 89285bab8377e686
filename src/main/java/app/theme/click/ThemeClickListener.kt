/*
 * Dispatches clicks for the theme detail like button, closing the preview, and a feed view's jump
 * to the store's theme tab. The type code chooses the action and the cast of callback.
 */
package app.theme.click

import android.view.KeyEvent
import android.view.View
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.ThemeDetailActivity
import com.launcher.theme.store.ThemePreviewActivity
import com.launcher.theme.store.view.ThemeFeedView
import com.model.x.launcher.R
import y2.FavoriteHelper

class ThemeClickListener(private val callback: KeyEvent.Callback, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = (callback as ThemeDetailActivity)
                // This branch tests the old like state and flips isLiked only at the end, so each
                // path saves the new state explicitly; for example, liked with count 5 becomes
                // count 4 and is saved as false.
                if (activity.themeData.isLiked) {
                    activity.themeData.likeCount--
                    activity.binding.loveIcon.setImageResource(R.drawable.ic_love)
                    FavoriteHelper.removeFavorite(activity, activity.themeData)
                    FavoriteHelper.saveLikeState(
                        activity,
                        activity.themeData.themeId,
                        false
                    )
                } else {
                    activity.themeData.likeCount++
                    activity.binding.loveIcon.setImageResource(R.drawable.ic_love_selected)
                    FavoriteHelper.addFavorite(activity, activity.themeData)
                    FavoriteHelper.saveLikeState(
                        activity,
                        activity.themeData.themeId,
                        true
                    )
                }
                FavoriteHelper.saveLikeCount(activity, activity.themeData.likeCount, activity.themeData.themeId)
                activity.binding.loveCountText.text = activity.themeData.likeCount.toString()
                activity.themeData.isLiked = !activity.themeData.isLiked
            }
            1 -> {
                val activity = (callback as ThemePreviewActivity)
                activity.finish()
            }
            else -> {
                val page = callback as ThemeFeedView
                // Uses the feed view's context to open the store host on its THEME tab.
                KKStoreTabHostActivity.startWithTab("THEME", page.context, false, 0)
            }
        }
    }
}
