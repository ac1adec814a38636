/*
 * Runs a countdown focus screen on top of a FocusTimer whose state is kept in the "focus_timer"
 * preferences. The tick runnable re-posts itself on the main looper every second while the timer
 * runs. On each pass it saves the remaining time and re-renders, and when the time reaches zero it
 * pauses and offers a review prompt. Changing the duration or resetting goes through confirmReset,
 * which asks before discarding progress. onPause stops the timer, and nothing here starts it again
 * on resume.
 */
package com.seltano.focus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.seltano.R
import com.seltano.databinding.ActivityFocusBinding
import com.seltano.utils.AppMarketUtils
import com.seltano.utils.AppReviewPrompt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

class FocusActivity : AppCompatActivity() {
    /**
     * tick ends its own loop: it re-posts only while the timer runs, so any pause, including the
     * automatic pause at zero that stores 0 as remaining, stops further callbacks.
     */
    private lateinit var binding: ActivityFocusBinding; lateinit var timer: FocusTimer; private val handler = Handler(Looper.getMainLooper()); private var reviewPromptShown = false; private val tick = object : Runnable { override fun run() { if (!timer.isRunning) return; if (timer.remainingMs == 0L) { timer.pause(); maybePromptReview() } else timer.save(); render(); if (timer.isRunning) handler.postDelayed(this, 1000L) } }
    /**
     * The toggle clears any queued tick before posting a new one, so repeated presses never start
     * two one-second loops. At zero it only refills the duration, because reset leaves the timer
     * stopped, so a second press is needed to start. If a finished session of at least a minute is
     * restored, the review prompt is offered at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); binding = ActivityFocusBinding.inflate(layoutInflater); setContentView(binding.root); timer = FocusTimer(getSharedPreferences("focus_timer", MODE_PRIVATE)); ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()); v.setPadding(bars.left, bars.top, bars.right, bars.bottom); insets }; ViewCompat.requestApplyInsets(binding.root); binding.focusBack.setOnClickListener { finish() }; binding.focusRecommendation.setOnClickListener { if (!AppMarketUtils.openAppDetail(this, DIDACLOCK_PACKAGE)) Toast.makeText(this, R.string.focus_market_unavailable, Toast.LENGTH_SHORT).show() }; binding.focusDuration.setOnClickListener { chooseDuration() }; binding.focusToggle.setOnClickListener { if (timer.isRunning) timer.pause() else { if (timer.remainingMs == 0L) timer.reset() else timer.start(); }; handler.removeCallbacks(tick); if (timer.isRunning) handler.post(tick); render() }; binding.focusReset.setOnClickListener { confirmReset { timer.reset(); render() } }; render(); if (timer.remainingMs == 0L && timer.durationMs >= 60_000L) maybePromptReview() }
    /**
     * The tick is removed inside the confirmed action, so cancelling the dialog leaves a running
     * timer untouched.
     */
    private fun setDuration(minutes: Int) = confirmReset { handler.removeCallbacks(tick); timer.reset(minutes); render() }
    /**
     * The labels hold the four presets plus a custom entry at index options.size, so any index of
     * 4 or more opens customDuration.
     */
    private fun chooseDuration() { val options = intArrayOf(15, 25, 45, 60); val labels = options.map { getString(R.string.focus_minutes, it) } + getString(R.string.focus_custom); MaterialAlertDialogBuilder(this).setTitle(R.string.focus_set_duration).setItems(labels.toTypedArray()) { _, which -> if (which < options.size) setDuration(options[which]) else customDuration() }.show() }
    /**
     * With no progress the action runs at once, and otherwise it runs only on a positive answer.
     */
    private fun confirmReset(action: () -> Unit) { if (!timer.hasProgress) return action(); MaterialAlertDialogBuilder(this).setMessage(R.string.focus_discard).setNegativeButton(R.string.focus_cancel, null).setPositiveButton(R.string.focus_confirm) { _, _ -> action() }.show() }
    /**
     * The positive button's listener is replaced after show, so invalid input keeps the dialog
     * open. For example, "200" or empty text fails the 1..180 check and sets an error. A null from
     * toIntOrNull never passes that check, so the non-null assertion is only reached with a
     * number.
     */
    private fun customDuration() { val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = getString(R.string.focus_custom_hint); setText((timer.durationMs / 60_000).toString()); selectAll() }; val dialog = MaterialAlertDialogBuilder(this).setTitle(R.string.focus_set_duration).setView(input).setNegativeButton(R.string.focus_cancel, null).setPositiveButton(R.string.focus_confirm, null).create(); dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { val minutes = input.text.toString().toIntOrNull(); if (minutes in 1..180) { dialog.dismiss(); setDuration(minutes!!) } else input.error = getString(R.string.focus_custom_hint) } }; dialog.show() }
    /**
     * Fires at most once per activity instance, and only for a finished session of one minute or
     * more. The prompt is deferred to the root view's message queue.
     */
    private fun maybePromptReview() { if (reviewPromptShown || timer.remainingMs != 0L || timer.durationMs < 60_000L) return; reviewPromptShown = true; binding.root.post { AppReviewPrompt.maybeShowAfterMeaningfulAction(this, timer.durationMs) } }
    /**
     * Seconds round up, so 59,001 ms shows 01:00. Progress is in thousandths: with 1,500,000 ms
     * total and 750,000 ms left it is 500. The status and button text take the first matching
     * case: finished, then running, then paused with progress, then ready.
     */
    private fun render() { val remaining = timer.remainingMs; val seconds = (remaining + 999L) / 1000L; binding.focusTime.text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L); binding.focusProgress.progress = ((timer.durationMs - remaining) * 1000L / timer.durationMs).toInt(); binding.focusDuration.text = getString(R.string.focus_duration_value, timer.durationMs / 60_000); binding.focusStatus.setText(when { remaining == 0L -> R.string.focus_finished; timer.isRunning -> R.string.focus_running; timer.hasProgress -> R.string.focus_paused; else -> R.string.focus_ready }); binding.focusToggle.setText(when { remaining == 0L -> R.string.focus_reset; timer.isRunning -> R.string.focus_pause; timer.hasProgress -> R.string.focus_resume; else -> R.string.focus_start }) }
    override fun onPause() { timer.pause(); handler.removeCallbacks(tick); render(); super.onPause() }
    companion object { @Deprecated("Do not use.") const val DIDACLOCK_PACKAGE = "com.seltano.didaclock" }
}
