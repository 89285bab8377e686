package com.launcher.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent

class KKStoreTabHostActivity : SimpleStoreActivity() {
    companion object {
        fun startWithTab(tab: String, context: Context, newTask: Boolean, flags: Int) {
            val intent = Intent(context, KKStoreTabHostActivity::class.java).putExtra("tab", tab).addFlags(flags)
            if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The billing stand-in's answer: nothing can be bought here, so false unless a test sets the flag. */
        fun isPrimeUser(context: Context) =
            context.getSharedPreferences("billing", Context.MODE_PRIVATE).getBoolean("prime", false)
    }
}
