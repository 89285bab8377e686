/*
 * Shows one TextView whose label and colours follow the intent's isDark flag: white text on black
 * when it is true, and black on white when it is false or absent.
 */
package com.xmode.slidingmenu.custom

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The sidebar editor, in a light or a dark form. */
class SidebarEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dark = intent.getBooleanExtra("isDark", false)
        val form = TextView(this)
        form.text = if (dark) "Sidebar (dark)" else "Sidebar (light)"
        form.setTextColor(if (dark) Color.WHITE else Color.BLACK)
        form.setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        setContentView(form)
    }
}
