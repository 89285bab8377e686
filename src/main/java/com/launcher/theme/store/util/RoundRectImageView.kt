package com.launcher.theme.store.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/** An ImageView drawn clipped to a rounded rectangle. */
open class RoundRectImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var radiusX = 0f
    private var radiusY = 0f
    private val clip = Path()

    fun setCornerRadius(radiusX: Int, radiusY: Int) {
        this.radiusX = radiusX.toFloat()
        this.radiusY = radiusY.toFloat()
    }

    fun refresh() = invalidate()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radiusX, radiusY, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
