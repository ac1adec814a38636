/*
 * Robolectric tests for the focus timer screen and for the values FocusTimer reads from
 * SharedPreferences. pickDuration taps the duration field, picks a list entry by position and
 * drains the looper. The asserted times show that entry 0 is fifteen minutes, entry 2 is
 * forty-five and entry 4 is custom. Time moves with ShadowLooper.idleMainLooper. The tests cover a
 * preset that counts down, pauses, and asks before a change drops progress; rejection of a custom
 * value out of range; a session running out; and clamping of stored values.
 */
package com.seltano.focus

import android.content.Context
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.seltano.R
import com.seltano.launchAfterSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FocusActivityTest {

    /**
     * A new instance is built for each test, after the consent step.
     */
    private val activity = launchAfterSplash(FocusActivity::class.java)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun pickDuration(which: Int) {
        activity.findViewById<TextView>(R.id.focusDuration).performClick()
        // performItemClick with a null view still fires the list dialog's item listener for that
        // position.
        latest().listView.performItemClick(null, which, which.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun presetCountsDownPausesAndAsksBeforeDiscarding() {
        pickDuration(0)
        assertEquals("15:00", text(R.id.focusTime))
        activity.findViewById<TextView>(R.id.focusToggle).performClick()
        // A minute of running, then the toggle pauses the timer, so 15:00 has become 14:00.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        activity.findViewById<TextView>(R.id.focusToggle).performClick()
        assertEquals("14:00", text(R.id.focusTime))
        assertEquals(66, activity.findViewById<ProgressBar>(R.id.focusProgress).progress)
        assertEquals(activity.getString(R.string.focus_paused), text(R.id.focusStatus))
        // Changing the duration mid-session asks first: the time stays at 14:00 until the new
        // dialog's positive button is clicked, and then 45:00 is set.
        pickDuration(2)
        assertEquals("14:00", text(R.id.focusTime))
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("45:00", text(R.id.focusTime))
        activity.findViewById<TextView>(R.id.focusRecommendation).performClick()
        // The link is started from the application context, so it is read from the application's
        // shadow.
        assertTrue(shadowOf(activity.application).nextStartedActivity.data.toString()
            .endsWith("id=" + FocusActivity.DIDACLOCK_PACKAGE))
    }

    @Test
    fun customDurationRejectsOutOfRangeAndFinishes() {
        pickDuration(4)
        val custom = latest()
        val input = findEditText(custom.window!!.decorView)
        // 200 is out of range, so the field shows the hint as its error and the dialog stays open.
        input.setText("200")
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(activity.getString(R.string.focus_custom_hint), input.error.toString())
        assertTrue(custom.isShowing)
        input.setText("1")
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("01:00", text(R.id.focusTime))
        activity.findViewById<TextView>(R.id.focusToggle).performClick()
        // 61 seconds is one second longer than the one-minute session, so the final tick has run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals("00:00", text(R.id.focusTime))
        assertEquals(activity.getString(R.string.focus_finished), text(R.id.focusStatus))
        assertEquals(activity.getString(R.string.focus_reset), text(R.id.focusToggle))
    }

    /**
     * A depth-first search for the first EditText. On a leaf that is not a ViewGroup the cast
     * throws, runCatching turns that into null, and the search moves on to the next child.
     */
    private fun findEditText(view: android.view.View): EditText =
        view as? EditText ?: (0 until (view as android.view.ViewGroup).childCount)
            .firstNotNullOf { i -> runCatching { findEditText(view.getChildAt(i)) }.getOrNull() }

    @Test
    fun storedTimesAreClampedToOneToOneEightyMinutes() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("clamp", Context.MODE_PRIVATE)
        // 999 minutes and -5 ms are stored to exercise both clamps.
        prefs.edit().putLong("duration", 999 * 60_000L).putLong("remaining", -5L).commit()
        val timer = FocusTimer(prefs)
        // The duration is clamped down to 180 minutes and the remaining time up to 0.
        assertEquals(180 * 60_000L, timer.durationMs)
        assertEquals(0L, timer.remainingMs)
        // With nothing left to count, start does not set the timer running.
        timer.start()
        assertEquals(false, timer.isRunning)
        // reset with 0 gives 60 000 ms remaining, which is the one-minute floor.
        timer.reset(0)
        assertEquals(60_000L, timer.remainingMs)
    }
}
