package com.liveeffectlib.wallpaper

import java.io.Serializable

/** A live wallpaper, known by its name. */
class WallpaperItem(val name: String) : Serializable
