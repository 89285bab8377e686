package com.launcher.theme.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.theme.click.MultiActionClickListener
import com.model.x.launcher.R

/** The store's wallpaper tab: search, the theme feed and the live wallpapers. */
class WallpaperTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wallpaper_tab, container, false)
        view.findViewById<View>(R.id.search_button)!!.setOnClickListener(MultiActionClickListener(this, 2))
        return view
    }
}
