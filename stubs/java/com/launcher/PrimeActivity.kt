// Stand-in for the billing service (Prime purchase), which this build can't reach: the activity that
// answers the "com.launcher.PrimeActivity" action says that Prime can't be bought here and closes.
package com.launcher

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class PrimeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(this, "Prime can't be bought in this build.", Toast.LENGTH_LONG).show()
        finish()
    }
}
