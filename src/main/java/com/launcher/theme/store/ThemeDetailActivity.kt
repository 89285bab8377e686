package com.launcher.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.click.DispatchClickListener
import app.theme.click.ThemeActionClickListener
import app.theme.click.ThemeClickListener
import com.model.x.launcher.R
import data.ThemeDetailView
import databinding.ThemeDetailBinding
import q3.Downloader
import result.ThemeDetailResult
import y2.FavoriteHelper
import java.io.File

/** A theme's page: apply (or download), like, and the other themes of the list it was opened from. */
class ThemeDetailActivity : AppCompatActivity() {
    lateinit var themeData: ThemeDetailView
    lateinit var binding: ThemeDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeData = intent.getSerializableExtra("theme_data") as ThemeDetailView
        binding = DataBindingUtil.setContentView(this, R.layout.theme_detail)
        FavoriteHelper.loadLike(this, themeData, binding.loveIcon, binding.loveCountText)
        binding.loveIcon.setOnClickListener(ThemeClickListener(this, 0))
        binding.applyButton.setOnClickListener(ThemeActionClickListener(this, 0))
        @Suppress("UNCHECKED_CAST")
        val themes = intent.getSerializableExtra("theme_list") as ArrayList<ThemeDetailView>? ?: arrayListOf()
        binding.relatedList.layoutManager = LinearLayoutManager(this)
        binding.relatedList.adapter = DetailAdapter(themes, themeData)
    }

    private fun themeFile() = File(filesDir, "themes/" + themeData.themeId)

    fun isThemeInstalled() = themeFile().exists()

    fun downloadTheme() {
        binding.applyButton.updateProgress("", 0)
        Downloader.download(themeData.downloadUrl, themeFile()) { progress ->
            runOnUiThread { binding.applyButton.updateProgress("", progress) }
        }
    }

    class DetailAdapter(private val themes: ArrayList<ThemeDetailView>, shown: ThemeDetailView) :
        RecyclerView.Adapter<ThemeDetailResult>() {
        private val others = themes.filter { it.themeId != shown.themeId }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDetailResult {
            val name = TextView(parent.context)
            name.setPadding(24, 24, 24, 24)
            return ThemeDetailResult(name)
        }

        override fun onBindViewHolder(holder: ThemeDetailResult, position: Int) {
            holder.name.text = others[position].name
            holder.itemView.setOnClickListener(DispatchClickListener(this, others[position], 0, holder))
        }

        override fun getItemCount() = others.size

        companion object {
            @JvmStatic
            fun onItemClick(adapter: DetailAdapter, theme: ThemeDetailView, holder: ThemeDetailResult) {
                start(holder.itemView.context, theme, adapter.themes)
            }
        }
    }

    companion object {
        fun start(context: Context, theme: ThemeDetailView, themes: ArrayList<ThemeDetailView>) {
            context.startActivity(Intent(context, ThemeDetailActivity::class.java)
                .putExtra("theme_data", theme).putExtra("theme_list", themes))
        }
    }
}
