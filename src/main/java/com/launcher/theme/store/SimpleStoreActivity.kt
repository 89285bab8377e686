package com.launcher.theme.store

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.theme.click.StoreCheckedListener
import app.theme.click.ThemeCategoryAdapter
import com.launcher.theme.store.fragment.WallpaperTabFragment
import com.model.x.launcher.R

/** The store: a theme tab (the category grid) and a wallpaper tab; extra "tab" picks the first. */
open class SimpleStoreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store)
        val tabs = findViewById<RadioGroup>(R.id.store_tabs)!!
        tabs.setOnCheckedChangeListener(StoreCheckedListener(this))
        tabs.check(if (intent.getStringExtra("tab") == "WALLPAPER") R.id.tab_wallpaper else R.id.tab_theme)
    }

    companion object {
        @JvmStatic
        fun onTabChecked(activity: SimpleStoreActivity, checkedId: Int) {
            val fragments = activity.supportFragmentManager
            fragments.findFragmentById(R.id.store_content)?.let { fragments.beginTransaction().remove(it).commitNow() }
            val content = activity.findViewById<FrameLayout>(R.id.store_content)!!
            content.removeAllViews()
            if (checkedId == R.id.tab_theme) {
                val grid = GridView(activity)
                grid.numColumns = activity.resources.getInteger(R.integer.theme_grid_columns_latest)
                grid.adapter = ThemeCategoryAdapter(activity)
                content.addView(grid)
            } else {
                fragments.beginTransaction().add(R.id.store_content, WallpaperTabFragment()).commitNow()
            }
        }
    }
}
