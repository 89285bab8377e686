package com.launcher.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.theme.click.ThemeClickListener

/** The theme feed's entry: a tap opens the store on its theme tab. */
class ThemeFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        val label = TextView(context)
        label.text = "Themes"
        label.setPadding(24, 24, 24, 24)
        addView(label)
        setOnClickListener(ThemeClickListener(this, 2))
    }
}
