/*
 * Robolectric tests for the video clip flow and MediaCompatHelper. MainActivity asks for a video
 * through ACTION_GET_CONTENT and forwards the returned Uri as the data of the next intent.
 * VideoClipActivity plays that Uri, and ProgressUpdater maps a playback fraction onto its progress
 * bar.
 */
package com.videoclip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaDescription
import android.media.MediaMetadata
import android.net.Uri
import android.os.PersistableBundle
import app.theme.click.MediaCompatHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.*
import videoclip.progress.ProgressUpdater

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private val video = Uri.parse("content://media/video/1")

    @Test
    fun pickedVideoOpensTheClipScreenAndACancelledPickNothing() {
        val main = open<MainActivity>()
        main.content().performClick()
        val pick = main.next()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("video/*", pick.type)
        // A cancelled pick with null data must start nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(video))
        // The picked Uri travels on as the intent data.
        assertEquals(video, main.next().data)
    }

    @Test
    fun clipPlaysItsUriFollowsProgressAndCloses() {
        val clip = open<VideoClipActivity>(Intent(RuntimeEnvironment.getApplication(), VideoClipActivity::class.java).setData(video))
        val controls = clip.playerControls()
        // ShadowVideoView records the URI string that was given to the VideoView.
        assertEquals(video.toString(), shadowOf(controls.videoView).videoURIString)
        ProgressUpdater(clip, 1.0).run()
        // Both readings fit the fraction times 95, truncated to an int: 1.0 gives 95 and 0.5 gives
        // 47.5, which becomes 47.
        assertEquals(95, controls.progressBar.progress)
        ProgressUpdater(clip, 0.5).run()
        assertEquals(47, controls.progressBar.progress)
        controls.back.performClick()
        assertTrue(clip.isFinishing)
    }

    @Test
    fun mediaCompatHelperFillsBuildersReadsTheKeyAndColoursTheStatusBar() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val metadata = MediaMetadata.Builder()
        MediaCompatHelper.putMediaBitmap(metadata, MediaMetadata.METADATA_KEY_ART, bitmap)
        assertSame(bitmap, metadata.build().getBitmap(MediaMetadata.METADATA_KEY_ART))
        val description = MediaDescription.Builder()
        MediaCompatHelper.setMediaDescription(description, "A clip")
        assertEquals("A clip", description.build().description)
        val extras = PersistableBundle()
        assertFalse(MediaCompatHelper.hasPersonCount(extras))
        extras.putInt("extraPersonCount", 0)
        // The key only needs to be present, so even a value of 0 counts.
        assertTrue(MediaCompatHelper.hasPersonCount(extras))
        val window = open<MainActivity>().window
        MediaCompatHelper.applyStatusBarColor(window)
        assertEquals(0xfffafafa.toInt(), window.statusBarColor)
    }
}
