package com.liveeffectlib.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.liveeffectlib.wallpaper.WallpaperItem

/** A live wallpaper's preview; the effect renderer is not part of this build, so it shows the name. */
class PreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = TextView(this)
        name.text = (intent.getSerializableExtra("wallpaper_item") as WallpaperItem).name
        setContentView(name)
    }

    companion object {
        fun startPreview(context: Context, item: WallpaperItem, newTask: Boolean) {
            val intent = Intent(context, PreviewActivity::class.java).putExtra("wallpaper_item", item)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
