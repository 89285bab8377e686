/*
 * Shows the home screen by inflating the launcher layout and does nothing more; all views and
 * their wiring come from that layout.
 */
package com.xmode.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.model.x.launcher.R

/** The home screen: clock and weather, the sidebar and the theme feed. */
class Launcher : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
    }
}
