package com.launcher.theme.store

/** The same screen as the detail pager, opened on one wallpaper to set. */
class WallpaperSetActivity : WallpaperDetailPagerActivity()
