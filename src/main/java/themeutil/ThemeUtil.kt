/*
 * Stores the icon-shape options in the "theme_config" preferences, reading them afresh on each get
 * and writing them with apply, and renders a shaped, stroked icon from them. The shape mask lives
 * only in memory, so a new instance draws unmasked, square icons until shapeMask is set.
 */
package themeutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import iconshape.ShapeType

/** The icon-shape settings, kept in SharedPreferences; the shape mask is held in memory. */
class ThemeUtil(context: Context) {
    private val prefs = context.getSharedPreferences("theme_config", Context.MODE_PRIVATE)

    class ThemeMatchBean(val drawable: Drawable?)

    /** Masks that a theme supplies; none unless a theme adds them. */
    val themeMatchBeans = ArrayList<ThemeMatchBean>()

    /** The chosen shape item's drawable: icons are cut to its opaque part. */
    var shapeMask: Drawable? = null

    var iconScale: Float
        get() = prefs.getFloat("icon_scale", 1f)
        set(value) = prefs.edit().putFloat("icon_scale", value).apply()

    /**
     * A null type is stored as a null string, which SharedPreferences treats as removing the key,
     * so the getter gives null again.
     */
    var shapeType: ShapeType?
        get() = prefs.getString("shape_type", null)?.let { ShapeType.valueOf(it) }
        set(value) = prefs.edit().putString("shape_type", value?.name).apply()

    var savedShapeIndex: Int
        get() = prefs.getInt("shape_index", 0)
        set(value) = prefs.edit().putInt("shape_index", value).apply()

    var isAutoFit: Boolean
        get() = prefs.getBoolean("auto_fit", false)
        set(value) = prefs.edit().putBoolean("auto_fit", value).apply()

    var strokeColor: Int
        get() = prefs.getInt("stroke_color", Color.TRANSPARENT)
        set(value) = prefs.edit().putInt("stroke_color", value).apply()

    /** True when the shape applies to all apps' icons. */
    val isCustomShape: Boolean
        get() = prefs.getBoolean("all_apps_icon", false)

    fun setAllAppsIcon(allApps: Boolean) = prefs.edit().putBoolean("all_apps_icon", allApps).apply()

    /**
     * The icon scaled by iconScale and cut to the shape mask, inside a stroke of strokeColor along the
     * shape (auto fit: the icon's average colour).
     */
    fun getShapedDrawable(context: Context?, drawable: Drawable, title: String, key: String): Drawable {
        // The width sets both sides, so a non-square icon is stretched into a size-by-size square.
        val size = maxOf(drawable.intrinsicWidth, 1)
        val color = if (isAutoFit) {
            // Filtering down to one pixel blends the whole icon into roughly its average colour.
            Bitmap.createScaledBitmap(ThemeHelper.getBitmap(drawable, null), 1, 1, true).getPixel(0, 0)
        } else {
            strokeColor
        }
        // A 96-pixel icon gets a 6-pixel stroke; a fully transparent colour gets none, so the icon
        // fills the whole square.
        val stroke = if (Color.alpha(color) == 0) 0 else maxOf(size / 16, 1)
        val mask = shapeMask?.let { ThemeHelper.getBitmap(it, null) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        if (stroke > 0) {
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            // The colour fills the mask at full size, or the whole square when there is no mask;
            // the smaller icon drawn on top leaves it showing as a ring.
            if (mask != null) canvas.drawBitmap(mask, null, Rect(0, 0, size, size), paint) else canvas.drawColor(color)
            paint.colorFilter = null
        }
        val inner = Rect(stroke, stroke, size - stroke, size - stroke)
        val icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val iconCanvas = Canvas(icon)
        iconCanvas.clipRect(inner)
        // With a stroke of 6 on 96 pixels the inner box is 84 wide; iconScale 1.25 grows the icon
        // by 10 per side and the clip trims the overflow, while a scale below 1 shrinks the icon.
        val grow = (inner.width() * (iconScale - 1) / 2).toInt()
        drawable.setBounds(inner.left - grow, inner.top - grow, inner.right + grow, inner.bottom + grow)
        drawable.draw(iconCanvas)
        if (mask != null) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // DST_IN keeps the icon only where the mask, squeezed into the inner box, is opaque.
            iconCanvas.drawBitmap(mask, null, inner, paint)
            paint.xfermode = null
        }
        canvas.drawBitmap(icon, 0f, 0f, null)
        return BitmapDrawable(context?.resources, result)
    }
}
