package com.xmode.launcher

import com.launcher.theme.store.view.ThemeFeedView
import com.model.x.launcher.R
import com.weather.widget.LiuDigtalClock
import com.xmode.slidingmenu.lib.SidebarLayoutCustom
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val home = Robolectric.buildActivity(Launcher::class.java).setup().get()

    @Test
    fun homeShowsClockSidebarAndThemeFeed() {
        assertTrue(home.findViewById<android.view.View>(R.id.clock) is LiuDigtalClock)
        assertTrue(home.findViewById<android.view.View>(R.id.sidebar) is SidebarLayoutCustom)
        assertTrue(home.findViewById<android.view.View>(R.id.theme_feed) is ThemeFeedView)
    }
}
