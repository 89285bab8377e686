/*
 * Shows the saved temperature full screen and starts a download of weather.json from the store
 * server on every onCreate. The temperature lives in the "weather" preferences under "temp". The
 * companion holds one clock view, set through setClock, that also gets each new value. The
 * download callback runs on the downloader's thread, so both views are updated by posting to the
 * UI thread.
 */
package com.weather.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.theme.click.UiUpdateRunnable
import com.model.x.launcher.R
import org.json.JSONObject
import q3.Downloader
import java.io.File

/** Shows the last temperature and asks the store server for a new one. */
class WidgetWeatherActivity : AppCompatActivity() {
    private lateinit var temperatureView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        temperatureView = TextView(this)
        temperatureView.textSize = 48f
        temperatureView.text = savedTemperature(this)
        setContentView(temperatureView)
        requestWeather(this)
    }

    companion object {
        /**
         * Only the last clock passed to setClock is kept; until then it is null and no clock is
         * updated.
         */
        private var clock: LiuDigtalClock? = null

        private fun prefs(context: Context) = context.getSharedPreferences("weather", Context.MODE_PRIVATE)

        /** The last temperature fetched, e.g. "21°", or "--" before the first. */
        fun savedTemperature(context: Context): String {
            val prefs = prefs(context)
            // getInt's default is never used, since the key is checked first.
            return if (prefs.contains("temp")) prefs.getInt("temp", 0).toString() + "°" else "--"
        }

        @JvmStatic
        fun launch(context: Context) {
            // Starting an activity from a context that isn't an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; an Activity gets no extra flag.
            context.startActivity(Intent(context, WidgetWeatherActivity::class.java)
                .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** The clock that shows each new temperature. */
        @JvmStatic
        fun setClock(clock: LiuDigtalClock) {
            this.clock = clock
        }

        fun openWeather(view: View) = launch(view.context)

        /** Fetches weather.json; a failure keeps the last value. */
        fun requestWeather(context: Context) {
            val file = File(context.cacheDir, "weather.json")
            Downloader.download(context.getString(R.string.store_server) + "weather.json", file) { progress ->
                if (progress == 100) {
                    val temperature = JSONObject(file.readText()).getInt("temp")
                    prefs(context).edit().putInt("temp", temperature).apply()
                    clock?.let { it.post(UiUpdateRunnable(it, temperature, 1)) }
                    if (context is WidgetWeatherActivity) {
                        context.runOnUiThread { context.temperatureView.text = savedTemperature(context) }
                    }
                }
            }
        }
    }
}
