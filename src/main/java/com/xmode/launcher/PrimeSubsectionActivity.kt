/*
 * Fills a list with a CategorizedWallpaperAdapter built from the wallpaper list and the
 * category-name map that the starting intent carries, and releases that adapter when the screen is
 * destroyed.
 */
package com.xmode.launcher

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.theme.click.ActionClickListener
import app.theme.click.CategorizedWallpaperAdapter
import com.model.x.launcher.R
import data.WallpaperItem2

/** The prime wallpapers: one category's grid, then the rest. */
class PrimeSubsectionActivity : AppCompatActivity() {
    private lateinit var adapter: CategorizedWallpaperAdapter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prime_subsection)
        // Both extras are required, because a missing one makes its cast fail; the casts can't
        // check the element types.
        adapter = CategorizedWallpaperAdapter(this,
            intent.getSerializableExtra("wallpaper_list") as ArrayList<WallpaperItem2>,
            intent.getSerializableExtra("category_names") as HashMap<Int, String>)
        findViewById<ListView>(R.id.list)!!.adapter = adapter
        findViewById<View>(R.id.back)!!.setOnClickListener(ActionClickListener(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the adapter created in onCreate.
        adapter.release()
    }
}
