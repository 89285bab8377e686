package com.liveeffectlib.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

/** A button that fills with its download's progress. state: 0 idle, 1 downloading, 2 done. */
class DownloadProgressButton(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var state = 0
    private var progress = 0
    private val fill = Paint().apply { color = 0x6642A5F5 }

    /** Shows the label, or "N%" when it is empty; a negative progress is a failure and back to idle. */
    fun updateProgress(label: String, progress: Int) {
        state = if (progress < 0) 0 else if (progress >= 100) 2 else 1
        this.progress = progress.coerceIn(0, 100)
        text = label.ifEmpty { "${this.progress}%" }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), fill)
        super.onDraw(canvas)
    }
}
