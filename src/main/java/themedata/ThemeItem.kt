/*
 * Holds a fixed title, icon and shape key; previewBitmap is null until something assigns it.
 */
package themedata

import android.graphics.Bitmap

/** One launcher app's icon in the theme preview; previewBitmap is the icon as the chosen shape renders it. */
class ThemeItem(val title: String, val bitmap: Bitmap?, val shapeKey: String) {
    var previewBitmap: Bitmap? = null
}
