/*
 * Builds a row with a TextClock and a temperature TextView, and starts the temperature from
 * WidgetWeatherActivity's saved value. Taps go to listeners from app.theme.click, each handed this
 * clock and a number. The companion's onViewClick opens the system alarms screen, and updateValue
 * writes a new reading, so code outside the view reaches both through a clock instance.
 */
package com.weather.widget

import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import app.theme.click.ActionClickListener
import app.theme.click.MultiActionClickListener

/** The home screen's clock with the temperature: the time opens the alarms, the temperature the weather. */
class LiuDigtalClock(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val timeView = TextClock(context)
    val temperatureView = TextView(context)

    init {
        val row = LinearLayout(context)
        timeView.textSize = 40f
        temperatureView.textSize = 24f
        temperatureView.setPadding(24, 0, 0, 0)
        temperatureView.text = WidgetWeatherActivity.savedTemperature(context)
        row.addView(timeView)
        row.addView(temperatureView)
        addView(row)
        timeView.setOnClickListener(MultiActionClickListener(this, 4))
        temperatureView.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object {
        fun onViewClick(clock: LiuDigtalClock) {
            clock.context.startActivity(Intent(AlarmClock.ACTION_SHOW_ALARMS))
        }

        fun updateValue(clock: LiuDigtalClock, value: Int) {
            // A value of 21 becomes "21°", the same form savedTemperature gives.
            clock.temperatureView.text = "$value°"
        }
    }
}
