/*
 * Inflates the toolbar's more screen and hands the back entry and the themes entry to
 * ToolbarClickListener, each with this activity and its own number.
 */
package com.xmode.notificationtoolbar

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.theme.click.ToolbarClickListener
import com.model.x.launcher.R

/** The notification toolbar's "more" screen: weather, themes and the downloaded wallpapers. */
class NotificationToolbarMoreActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_toolbar_more)
        findViewById<View>(R.id.back)!!.setOnClickListener(ToolbarClickListener(this, 3))
        findViewById<View>(R.id.themes_entry)!!.setOnClickListener(ToolbarClickListener(this, 1))
    }

    companion object {
        /**
         * Takes the activity as an argument and finishes it, returning to whatever started the
         * screen.
         */
        fun onViewClick(activity: NotificationToolbarMoreActivity) = activity.finish()
    }
}
