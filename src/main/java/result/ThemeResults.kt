package result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of ThemeDetailActivity.DetailAdapter: the related theme's name. */
class ThemeDetailResult(val name: TextView) : RecyclerView.ViewHolder(name)

/** A row of ThemeSearchMainActivity.SearchAdapter: the wallpaper's thumbnail and name. */
class ThemeSearchResult(itemView: View, val thumbnail: ImageView, val name: TextView) : RecyclerView.ViewHolder(itemView)
