/*
 * Lets the application act as the PrimeRateDialogHost, showing a one-time rating dialog over
 * whichever activity asks.
 */
package com.xmode.launcher

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import app.theme.click.PrimeRateDialogHost
import com.launcher.theme.store.KKStoreTabHostActivity

class LauncherApplication : Application(), PrimeRateDialogHost {
    /** Asks a user who is not prime to rate the app, once per install; true when it asked. */
    override fun showPrimeRateDialog(activity: Activity): Boolean {
        val prefs = getSharedPreferences("rate", MODE_PRIVATE)
        if (KKStoreTabHostActivity.isPrimeUser(this) || prefs.getBoolean("shown", false)) return false
        // The flag is saved before the dialog shows, so dismissing it still counts as asked; prime
        // users return before the flag is ever set.
        prefs.edit().putBoolean("shown", true).apply()
        AlertDialog.Builder(activity).setTitle("Rate us")
            .setMessage("Do you like the wallpapers? Please rate us.")
            .setPositiveButton(android.R.string.ok, null).show()
        return true
    }
}
