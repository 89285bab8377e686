package themeutil

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Reads the system status bar height and renders drawables into ARGB bitmaps.
 */
object ThemeHelper {
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when there is no activity or the framework has no such dimen.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Draws the drawable into a bitmap of its intrinsic size. */
    fun getBitmap(drawable: Drawable, activity: Activity?): Bitmap {
        // Sizes of 0 or below, such as a ColorDrawable's -1, become 1 so createBitmap doesn't
        // throw; the drawable keeps the changed bounds afterwards.
        val bitmap = Bitmap.createBitmap(
            maxOf(drawable.intrinsicWidth, 1), maxOf(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
