/*
 * Handles action buttons keyed by a type code. On the theme detail screen it previews, routes to
 * the prime screen or starts a download. On the preview screen it toggles the like and persists it
 * through FavoriteHelper. Any other code hands the click to MainActivity.
 */
package app.theme.click

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.ThemeDetailActivity
import com.launcher.theme.store.ThemePreviewActivity
import com.model.x.launcher.R
import com.videoclip.MainActivity
import y2.FavoriteHelper

class ThemeActionClickListener(
    private val activity: AppCompatActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The bare cast smart-casts activity for the rest of this branch and throws if the
                // type code and the screen do not match.
                activity as ThemeDetailActivity
                if (activity.isThemeInstalled()) {
                    ThemePreviewActivity.Companion.start(activity, activity.themeData)
                } else if (activity.themeData.isPrime && !KKStoreTabHostActivity.isPrimeUser(
                        activity
                    )
                ) {
                    val intent = Intent("com.launcher.PrimeActivity")
                    intent.setPackage(activity.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        activity.startActivity(
                            intent
                        )
                    } catch (e: Exception) {
                        // prime screen unavailable, fall back to the normal download
                        activity.downloadTheme()
                        e.printStackTrace()
                    }
                } else if (activity.binding.applyButton.state == 0) {
                    activity.downloadTheme()
                }
            }
            1 -> {
                activity as ThemePreviewActivity
                // The flag flips first, so the branch below acts on the new state: an unliked
                // theme becomes liked, its count rises by one and it is added to favorites.
                activity.themeData.isLiked = !activity.themeData.isLiked
                if (activity.themeData.isLiked) {
                    activity.themeData.likeCount++
                    activity.binding.loveIcon.setImageResource(R.drawable.ic_love_selected)
                    FavoriteHelper.addFavorite(activity, activity.themeData)
                } else {
                    activity.themeData.likeCount--
                    activity.binding.loveIcon.setImageResource(R.drawable.ic_love)
                    FavoriteHelper.removeFavorite(activity, activity.themeData)
                }
                FavoriteHelper.saveLikeCount(activity, activity.themeData.likeCount, activity.themeData.themeId)
                FavoriteHelper.saveLikeState(activity, activity.themeData.themeId, activity.themeData.isLiked)
                activity.binding.loveCountText.text = activity.themeData.likeCount.toString()
            }
            else -> {
                MainActivity.onViewClick(activity as MainActivity)
            }
        }
    }
}
