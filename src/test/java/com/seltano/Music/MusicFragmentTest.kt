/*
 * Robolectric tests for the music tab on the main screen. They check that picking a sound starts
 * playback and switches the start button's label, that the slider drives the system music volume,
 * and that the entry views open the zen time and focus activities. A @Before hook gives every
 * media source a known duration, so players can prepare and play. One test reads the fragment's
 * private player by reflection to confirm that playback survives a pause and stop of the activity.
 * Another checks that the eight sound buttons each fit within the screen width on a single line.
 */
package com.seltano.Music

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.seltano.R
import com.seltano.ZenTimeActivity
import com.seltano.focus.FocusActivity
import com.seltano.launchMain
import com.seltano.launchMainController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicFragmentTest {

    @Before
    fun knowEveryTrack() {
        // MediaInfo(60_000, 0) gives every data source a 60-second track with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @Test
    fun trackStartsStopsAndSliderSetsVolume() {
        val activity = launchMain()
        val start = activity.findViewById<TextView>(R.id.music_start)
        assertEquals(activity.getString(R.string.start), start.text.toString())
        activity.findViewById<View>(R.id.rain).performClick()
        // Picking a sound turns the label to stop, which shows that playback is running.
        assertEquals(activity.getString(R.string.stop), start.text.toString())
        assertEquals(R.drawable.rain_back,
            shadowOf(activity.findViewById<ImageView>(R.id.backgroundImageView).drawable).createdFromResId)
        // Two clicks follow: the first stops playback and the second starts it again, and each
        // switches the label.
        start.performClick()
        assertEquals(activity.getString(R.string.start), start.text.toString())
        start.performClick()
        assertEquals(activity.getString(R.string.stop), start.text.toString())

        // Setting progress fires the slider's change listener; the assertion shows that progress 3
        // becomes STREAM_MUSIC volume 3.
        activity.findViewById<SeekBar>(R.id.seekBar2).progress = 3
        assertEquals(3, (activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .getStreamVolume(AudioManager.STREAM_MUSIC))

        activity.findViewById<View>(R.id.zenTimeEntry).performClick()
        assertEquals(ZenTimeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.focus).performClick()
        assertEquals(FocusActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun trackPlaysOnWhenTheScreenReturns() {
        val main = launchMainController()
        main.get().findViewById<View>(R.id.rain).performClick()
        // A full pause, stop, start and resume, as when the user leaves the screen and comes back.
        main.pause().stop().start().resume()
        // The music fragment is the first child of the nav host, because it is the start tab.
        val fragment = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.fragments.first()
        // The field is private, so it is read by reflection.
        val player = MusicFragment::class.java.getDeclaredField("focusMusic")
            .apply { isAccessible = true }.get(fragment) as MediaPlayer
        assertTrue(player.isPlaying)
        val start = main.get().findViewById<TextView>(R.id.music_start)
        // A stop followed by a start after returning must leave that same player playing.
        start.performClick()
        start.performClick()
        assertTrue(player.isPlaying)
    }

    @Test
    fun everySoundButtonLiesWholeOnTheNarrowScreen() {
        val activity = launchMain()
        // Layout runs when the looper idles, so widths and screen positions are set before they
        // are measured.
        ShadowLooper.idleMainLooper()
        val screenWidth = activity.window.decorView.width
        for (id in intArrayOf(R.id.music_spa, R.id.forest, R.id.sea, R.id.rain,
                R.id.noise_fire, R.id.noise_wind, R.id.noise_stream, R.id.noise_birds)) {
            val button = activity.findViewById<TextView>(id)
            val location = IntArray(2).also { button.getLocationOnScreen(it) }
            // The button text is the failure message, so a failing check names the button. Each
            // button must have a width and must end within the decor view's width.
            assertTrue(button.text.toString(), button.width > 0 && location[0] + button.width <= screenWidth)
            // A line count of one means the label does not wrap.
            assertEquals(1, button.lineCount)
        }
    }
}
