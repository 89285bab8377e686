package com.launcher.toolboxlib.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.theme.click.MultiActionClickListener
import com.weather.widget.WidgetWeatherActivity

/** The saved temperature; a tap refreshes it and opens the weather. */
class ToolboxWeatherView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        text = WidgetWeatherActivity.savedTemperature(context)
        setOnClickListener(MultiActionClickListener(this, 3))
    }
}
