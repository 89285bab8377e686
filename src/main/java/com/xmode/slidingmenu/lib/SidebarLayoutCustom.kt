/*
 * Adds a padded "Sidebar" label and makes the whole layout, not just the label, the click target,
 * handing clicks to an ActionClickListener with this view and the number 3.
 */
package com.xmode.slidingmenu.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.click.ActionClickListener

/** The sidebar's entry on the home screen: a tap opens its editor. */
class SidebarLayoutCustom(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val label = TextView(context)
        label.text = "Sidebar"
        label.setPadding(24, 24, 24, 24)
        addView(label)
        setOnClickListener(ActionClickListener(this, 3))
    }
}
