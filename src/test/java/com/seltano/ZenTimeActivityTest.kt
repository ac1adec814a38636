/*
 * Robolectric tests for the timed relaxation screen. zen builds ZenTimeActivity lazily, after
 * launchMain has passed the consent step. chooseTime opens the time dialog, taps a chip,
 * optionally types a custom value and confirms. Time moves forward with
 * ShadowLooper.idleMainLooper, which runs posted work and timer ticks up to the given delay. With
 * these, the tests check the countdown, pausing, finishing, recreation, closing during the intro,
 * custom input, scene choice, mute and share.
 */
package com.seltano

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ZenTimeActivityTest {

    /**
     * lazy defers building until a test first reads zen. recreate replaces the activity instance,
     * which is why activity is a getter rather than a stored value.
     */
    private val zen by lazy { launchMain().let { Robolectric.buildActivity(ZenTimeActivity::class.java).setup() } }
    private val activity get() = zen.get()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun chooseTime(chip: Int, custom: String? = null) {
        activity.findViewById<View>(R.id.timeSettingButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(chip).performClick()
        if (custom != null) dialog.findViewById<EditText>(R.id.customInput).setText(custom)
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
    }

    @Test
    fun sessionCountsDownPausesAndFinishes() {
        // Ten idle seconds are enough for the intro to give way to the main content, as the next
        // check asserts.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mainContent).visibility)
        // The 30-second preset shows 00:30 as soon as it is confirmed.
        chooseTime(R.id.p30s)
        assertEquals("00:30", text(R.id.timerText))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        // This is the value at the moment of pausing; ten more idle seconds must leave it
        // unchanged.
        val paused = text(R.id.timerText)
        assertEquals(activity.getString(R.string.zen_time_paused_tip), text(R.id.statusText))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(paused, text(R.id.timerText))
        activity.findViewById<View>(R.id.pauseResumeButton).performClick()
        // Ten seconds ran before the pause, so about twenty remain; thirty more seconds let the
        // session reach 00:00 and finish.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals("00:00", text(R.id.timerText))
        assertEquals(activity.getString(R.string.zen_time_done), text(R.id.statusText))
        assertEquals(activity.getString(R.string.zen_time_restart), text(R.id.pauseResumeButton))
    }

    @Test
    fun rotationKeepsTheRunningSession() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        chooseTime(R.id.p30s)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // After recreation the splash stays gone and the running session carries on, so the
        // remaining seconds still run out.
        zen.recreate()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splashContainer).visibility)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.zen_time_done), text(R.id.statusText))
    }

    @Test
    fun closingDuringTheIntroStartsNoSession() {
        launchMain()
        // The activity is started without setup, so the intro is still showing when close is
        // tapped.
        val intro = Robolectric.buildActivity(ZenTimeActivity::class.java).create().start().resume()
        intro.get().findViewById<View>(R.id.closeButton).performClick()
        intro.pause().stop().destroy()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // countdown is private and is read by reflection; null means no timer was ever created.
        assertNull(ZenTimeActivity::class.java.getDeclaredField("countdown").apply { isAccessible = true }.get(intro.get()))
    }

    @Test
    fun customTimeTakesMinutesAndBlankGivesThirty() {
        // Custom minutes: 7 gives 07:00, a blank entry falls back to 30:00, and 0 is raised to one
        // minute, 01:00.
        chooseTime(R.id.pCustom, "7")
        assertEquals("07:00", text(R.id.timerText))
        chooseTime(R.id.pCustom, " ")
        assertEquals("30:00", text(R.id.timerText))
        chooseTime(R.id.pCustom, "0")
        assertEquals("01:00", text(R.id.timerText))
    }

    @Test
    fun sceneChoiceMuteAndShare() {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // Position 1 in the scene list is the second scene, whose name the title then shows.
        activity.findViewById<RecyclerView>(R.id.sceneRecycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("海浪", text(R.id.sceneTitleText))
        activity.findViewById<View>(R.id.audioButton).performClick()
        // One tap leaves the audio button showing the platform's silent-mode icon.
        assertEquals(android.R.drawable.ic_lock_silent_mode,
            shadowOf(activity.findViewById<ImageView>(R.id.audioButton).drawable).createdFromResId)
        activity.findViewById<View>(R.id.shareButton).performClick()
        // The share intent is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.zen_time_share_text), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
