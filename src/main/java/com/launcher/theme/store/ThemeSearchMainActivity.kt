package com.launcher.theme.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.click.DispatchClickListener
import app.theme.click.SearchSuggestionClickListener
import app.theme.click.ToolbarClickListener
import app.theme.click.WallpaperClickListener
import com.bumptech.glide.Glide
import com.model.x.launcher.R
import data.WallpaperItem2
import databinding.ThemeSearchBinding
import org.json.JSONObject
import q3.Downloader
import result.ThemeSearchResult
import java.io.File

/** Searches the store's wallpaper catalogue by name; hot words fill the box. */
class ThemeSearchMainActivity : AppCompatActivity() {
    lateinit var binding: ThemeSearchBinding
    private var catalogue = listOf<WallpaperItem2>()
    private val adapter = SearchAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_search)
        for (word in resources.getStringArray(R.array.hot_words)) {
            val hotWord = TextView(this)
            hotWord.text = word
            hotWord.setPadding(24, 16, 24, 16)
            hotWord.setOnClickListener(SearchSuggestionClickListener(this, hotWord))
            binding.hotWordsLayout.addView(hotWord)
        }
        binding.clearButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.results.layoutManager = LinearLayoutManager(this)
        binding.results.adapter = adapter
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = search()
        })
        val file = File(cacheDir, "wallpapers.json")
        Downloader.download(getString(R.string.store_server) + "wallpapers.json", file) { progress ->
            if (progress == 100) {
                val list = parseCatalogue(file.readText())
                runOnUiThread {
                    catalogue = list
                    search()
                }
            }
        }
    }

    private fun search() {
        val text = binding.searchEdit.text.toString()
        binding.clearButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding.hotWordsLayout.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
        adapter.items = if (text.isEmpty()) arrayListOf() else ArrayList(catalogue.filter { it.name.contains(text, true) })
        adapter.notifyDataSetChanged()
    }

    private fun parseCatalogue(json: String): List<WallpaperItem2> {
        val wallpapers = JSONObject(json).getJSONArray("wallpapers")
        return (0 until wallpapers.length()).map {
            val entry = wallpapers.getJSONObject(it)
            WallpaperItem2(entry.getString("name"), entry.getInt("category"), entry.getString("thumbnailUrl"), entry.getString("url"))
        }
    }

    class SearchAdapter(private val activity: Activity) : RecyclerView.Adapter<ThemeSearchResult>() {
        var items = ArrayList<WallpaperItem2>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeSearchResult {
            val row = LinearLayout(parent.context)
            val thumbnail = ImageView(parent.context)
            val name = TextView(parent.context)
            row.addView(thumbnail, 160, 160)
            row.addView(name)
            return ThemeSearchResult(row, thumbnail, name)
        }

        override fun onBindViewHolder(holder: ThemeSearchResult, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            Glide.with(holder.thumbnail).load(item.thumbnailUrl).into(holder.thumbnail)
            holder.itemView.setOnClickListener(DispatchClickListener(item, holder, 1, this))
            holder.thumbnail.setOnClickListener(WallpaperClickListener(this, item, 0))
        }

        override fun getItemCount() = items.size

        companion object {
            /** A row: the detail pager over all results, at this row. */
            @JvmStatic
            fun onItemClick(item: WallpaperItem2, holder: ThemeSearchResult, adapter: SearchAdapter) {
                val context = holder.itemView.context
                context.startActivity(Intent(context, WallpaperDetailPagerActivity::class.java)
                    .putExtra("wallpaper_list", adapter.items).putExtra("position", holder.adapterPosition))
            }

            /** A thumbnail: that one wallpaper, to set. */
            @JvmStatic
            fun onItemClick(adapter: SearchAdapter, item: WallpaperItem2) {
                val activity = adapter.activity
                activity.startActivity(Intent(activity, WallpaperSetActivity::class.java).putExtra("wallpaper_data", item))
            }
        }
    }

    companion object {
        fun start(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, ThemeSearchMainActivity::class.java).putExtra("type", type))
        }
    }
}
