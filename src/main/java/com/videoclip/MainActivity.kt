package com.videoclip

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.theme.click.ThemeActionClickListener

/** Picks a video and opens it in the clip screen. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pick = Button(this)
        pick.text = "Pick a video"
        pick.setOnClickListener(ThemeActionClickListener(this, 2))
        setContentView(pick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val video = data?.data
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && video != null) {
            startActivity(Intent(this, VideoClipActivity::class.java).setData(video))
        }
    }

    companion object {
        private const val PICK_VIDEO = 1

        fun onViewClick(activity: MainActivity) {
            activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO)
        }
    }
}
