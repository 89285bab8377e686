package com.launcher.theme.store

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.theme.click.DownloadProgressCallback
import app.theme.click.RewardPendingDialog
import app.theme.click.WallpaperProgressCallback
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import com.model.x.launcher.R
import data.WallpaperItem2
import q3.Downloader
import java.io.File

/** Wallpapers page by page; the button downloads the shown one and sets it as the system wallpaper. */
open class WallpaperDetailPagerActivity : AppCompatActivity() {
    private lateinit var wallpapers: ArrayList<WallpaperItem2>
    private lateinit var pager: ViewPager2
    private lateinit var button: DownloadProgressButton

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_detail)
        val single = intent.getSerializableExtra("wallpaper_data") as WallpaperItem2?
        wallpapers = if (single != null) arrayListOf(single) else intent.getSerializableExtra("wallpaper_list") as ArrayList<WallpaperItem2>
        pager = findViewById(R.id.pager)!!
        button = findViewById(R.id.set_button)!!
        pager.adapter = PageAdapter()
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
        button.setOnClickListener {
            if (intent.getBooleanExtra("isPrimeWallpaper", false) && !KKStoreTabHostActivity.isPrimeUser(this)) {
                val dialog = RewardPendingDialog(this)
                dialog.showWatchPrompt()
                dialog.setDismissListener {
                    startActivity(Intent("com.launcher.PrimeActivity").setPackage(packageName))
                    dialog.dismiss()
                }
                dialog.show()
            } else if (button.state == 0) {
                downloadAndSet(wallpapers[pager.currentItem])
            }
        }
    }

    private fun downloadAndSet(wallpaper: WallpaperItem2) {
        val page = pager.findViewWithTag<WallpaperPreviewItemView>(wallpaper)
        val callback = DownloadProgressCallback(this, button, page)
        val file = File(wallpaperDir(this), wallpaper.url.substringAfterLast('/'))
        Downloader.download(wallpaper.url, file) { progress ->
            callback.onProgress(progress)
            if (progress == 100) {
                WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(file.path))
            }
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = WallpaperPreviewItemView(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as WallpaperPreviewItemView
            val wallpaper = wallpapers[position]
            page.tag = wallpaper
            page.binding.image.setImageDrawable(null)
            val callback = WallpaperProgressCallback(this@WallpaperDetailPagerActivity, page)
            val file = File(cacheDir, "wallpapers/" + wallpaper.url.substringAfterLast('/'))
            Downloader.download(wallpaper.url, file) { progress ->
                callback.onProgress(progress)
                if (progress == 100) {
                    val bitmap = BitmapFactory.decodeFile(file.path)
                    runOnUiThread { if (page.tag === wallpaper) page.binding.image.setImageBitmap(bitmap) }
                }
            }
        }

        override fun getItemCount() = wallpapers.size
    }

    companion object {
        /** Where downloaded wallpapers are kept. */
        fun wallpaperDir(context: Context) = File(context.filesDir, "wallpapers")
    }
}
