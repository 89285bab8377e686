package com.launcher.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.theme.click.MultiActionClickListener
import app.theme.click.ThemeActionClickListener
import app.theme.click.ThemeClickListener
import com.model.x.launcher.R
import data.ThemeDetailView
import databinding.ThemePreviewBinding
import themeconfig.ThemePreviewConfigFragment
import themedata.ThemeItem
import themeutil.ThemeHelper
import themeutil.ThemeUtil
import y2.FavoriteHelper

/** An installed theme: like it, close, or customise its icon shapes. */
class ThemePreviewActivity : AppCompatActivity() {
    lateinit var themeData: ThemeDetailView
    lateinit var binding: ThemePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeData = intent.getSerializableExtra("theme_data") as ThemeDetailView
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview)
        FavoriteHelper.loadLike(this, themeData, binding.loveIcon, binding.loveCountText)
        binding.loveIcon.setOnClickListener(ThemeActionClickListener(this, 1))
        binding.closeButton.setOnClickListener(ThemeClickListener(this, 1))
        binding.customiseButton.setOnClickListener(MultiActionClickListener(this, 0))
        val launcherApps = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        items.clear()
        for (app in packageManager.queryIntentActivities(launcherApps, 0)) {
            val icon = ThemeHelper.getBitmap(app.loadIcon(packageManager), this)
            items.add(ThemeItem(app.loadLabel(packageManager).toString(), icon, app.activityInfo.packageName))
        }
    }

    companion object {
        private val items = ArrayList<ThemeItem>()

        fun start(context: Context, themeData: ThemeDetailView) {
            context.startActivity(Intent(context, ThemePreviewActivity::class.java).putExtra("theme_data", themeData))
        }

        /** The launcher apps' icons, filled when the preview opens. */
        fun previewItems(): List<ThemeItem> = items

        fun onViewClick(activity: ThemePreviewActivity) {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ThemePreviewConfigFragment(activity.themeData, ThemeUtil(activity)))
                .addToBackStack(null)
                .commit()
        }
    }
}
