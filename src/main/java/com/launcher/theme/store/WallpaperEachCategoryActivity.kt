package com.launcher.theme.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.theme.click.ActionClickListener
import app.theme.click.WallpaperGridAdapter
import com.model.x.launcher.R
import data.WallpaperItem2

/** One category's wallpapers in a grid. */
class WallpaperEachCategoryActivity : AppCompatActivity() {
    private lateinit var adapter: WallpaperGridAdapter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_each_category)
        findViewById<TextView>(R.id.title)!!.text = intent.getStringExtra("title")
        findViewById<View>(R.id.back)!!.setOnClickListener(ActionClickListener(this, 0))
        adapter = WallpaperGridAdapter(this, intent.getSerializableExtra("wallpaper_list") as ArrayList<WallpaperItem2>)
        val list = findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = adapter.layoutManager
        list.addItemDecoration(adapter.itemDecoration)
        list.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }
}
