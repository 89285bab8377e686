/*
 * Feeds the shape ViewPager2 with one full-size grid RecyclerView per page, each bound to a fresh
 * fragment.ShapeAdapter that is told its page index.
 */
package themeconfig

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The shape pages: each a grid of the fragment's shapes, columnCount * rowCount a page. */
class PageAdapter(private val fragment: ThemePreviewConfigFragment) :
    RecyclerView.Adapter<ThemePreviewConfigFragment.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemePreviewConfigFragment.PageViewHolder {
        val page = RecyclerView(parent.context)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.layoutManager = GridLayoutManager(parent.context, fragment.columnCount)
        return ThemePreviewConfigFragment.PageViewHolder(page)
    }

    override fun onBindViewHolder(holder: ThemePreviewConfigFragment.PageViewHolder, position: Int) {
        // A new ShapeAdapter is made on every bind, so a recycled page holder never keeps the
        // previous page's adapter.
        val shapeAdapter = fragment.ShapeAdapter()
        shapeAdapter.setPage(position)
        holder.recyclerView.adapter = shapeAdapter
    }

    override fun getItemCount(): Int {
        val perPage = fragment.columnCount * fragment.rowCount
        // Rounds up: 10 shapes at 4 columns by 2 rows give (10 + 7) / 8 = 2 pages, and no shapes
        // give 0.
        return (fragment.shapeItems.size + perPage - 1) / perPage
    }
}
