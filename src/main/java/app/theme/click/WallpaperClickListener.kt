/*
 * Wallpaper taps from three places share this listener. The type code decides how first and second
 * are cast: a search adapter and its item, a live wallpaper feed and the item to preview, or a
 * toolbox bean and its view.
 */
package app.theme.click

import android.app.Activity
import android.content.Intent
import android.view.View
import data.WallpaperItem2
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.view.LiveWallpaperFeedView
import com.launcher.toolboxlib.views.ToolboxWallpaperView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem

class WallpaperClickListener(private val first: Any, private val second: Any, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> ThemeSearchMainActivity.SearchAdapter.onItemClick(
                first as ThemeSearchMainActivity.SearchAdapter,
                second as WallpaperItem2
            )
            1 -> {
                val feedView = first as LiveWallpaperFeedView
                PreviewActivity.startPreview(feedView.context, second as WallpaperItem, false)
            }
            else -> {
                val bean = first as ToolboxWallpaperView.WallpaperBean
                val wallpaperView = second as ToolboxWallpaperView
                val intent = Intent()
                // The chosen wallpaper goes back to the calling activity under the extra key
                // wallpaper_item with RESULT_OK, and then that activity closes.
                intent.putExtra("wallpaper_item", bean.wallpaperItem)
                (wallpaperView.context as Activity).setResult(Activity.RESULT_OK, intent)
                (wallpaperView.context as Activity).finish()
            }
        }
    }
}
