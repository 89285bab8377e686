/*
 * Keeps favourites, like states and like counts in the "favorite_themes" preferences under keys
 * built from the theme id, and loads the saved like data back into a ThemeDetailView and its two
 * views.
 */
package y2

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.model.x.launcher.R
import data.ThemeDetailView

/** Favourite themes and their like state and count, kept per theme id. */
object FavoriteHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("favorite_themes", Context.MODE_PRIVATE)

    fun addFavorite(context: Context, theme: ThemeDetailView) =
        prefs(context).edit().putBoolean("favorite_" + theme.themeId, true).apply()

    /**
     * Removing the key, rather than storing false, leaves no trace of an unfavourited theme.
     */
    fun removeFavorite(context: Context, theme: ThemeDetailView) =
        prefs(context).edit().remove("favorite_" + theme.themeId).apply()

    fun saveLikeCount(context: Context, count: Int, themeId: String) =
        prefs(context).edit().putInt("like_count_$themeId", count).apply()

    fun saveLikeState(context: Context, themeId: String, liked: Boolean) =
        prefs(context).edit().putBoolean("liked_$themeId", liked).apply()

    /** Puts the saved like state and count, where there are any, into the theme, and shows them. */
    fun loadLike(context: Context, theme: ThemeDetailView, loveIcon: ImageView, loveCountText: TextView) {
        val prefs = prefs(context)
        // The theme's current values are the defaults: with nothing saved and a likeCount of 12,
        // the count shown is "12".
        theme.isLiked = prefs.getBoolean("liked_" + theme.themeId, theme.isLiked)
        theme.likeCount = prefs.getInt("like_count_" + theme.themeId, theme.likeCount)
        loveIcon.setImageResource(if (theme.isLiked) R.drawable.ic_love_selected else R.drawable.ic_love)
        loveCountText.text = theme.likeCount.toString()
    }
}
