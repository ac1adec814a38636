/*
 * Decides when to show a rating dialog automatically and keeps its state in per-version counters
 * and flags, read and written through c10.b(). onMainCreated counts fresh launches.
 * shouldAutoPrompt allows a prompt only from the second counted launch, and only while neither the
 * prompted flag nor the commented flag is set. Two triggers lead to showPromptDialog: a meaningful
 * action lasting at least a minute, or a 40-second delayed post on the main handler that
 * cancelHomeStayPrompt can remove. showPromptDialog sets the prompted flag before it shows the
 * dialog, so each version suffix gets at most one automatic prompt.
 */
package com.seltano.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.seltano.BuildConfig
import com.seltano.R
import tmapp.c10

/**
 * 应用评分引导：按启动次数、停留时长或有效操作时长自动弹出评分提示，
 * 每个版本只自动弹出一次。
 */
object AppReviewPrompt {

    /**
     * versionSuffix is appended to each prefix, so the count and both flags start fresh whenever
     * the suffix changes.
     */
    private const val KEY_LAUNCH = "app_review_launch_count_"
    private const val KEY_PROMPTED = "app_review_auto_prompted_"
    private const val KEY_COMMENTED = "app_review_assumed_commented_"

    private const val MIN_MEANINGFUL_MS = 60_000L
    private const val HOME_STAY_MS = 40_000L

    /**
     * The handler is bound to the main looper, so the delayed prompt runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the single pending post so that it can be removed later.
     */
    private var homeStayRunnable: Runnable? = null

    private fun versionSuffix(): String = BuildConfig.VERSION_CODE.toString()

    fun onMainCreated(activity: Activity, savedInstanceState: Any?) {
        // A non-null saved state means the activity was recreated, so that case is not counted as
        // a launch.
        if (savedInstanceState != null) return
        val key = KEY_LAUNCH + versionSuffix()
        // The count defaults to 0, so the first launch stores 1.
        val count = c10.b().e(key, 0) + 1
        c10.b().i(key, count)
    }

    fun maybeShowAfterMeaningfulAction(activity: Activity, durationMs: Long = MIN_MEANINGFUL_MS) {
        // The default equals the threshold, so a call that passes no duration always gets past
        // this check.
        if (durationMs < MIN_MEANINGFUL_MS) return
        if (!shouldAutoPrompt()) return
        if (activity.isFinishing) return
        showPromptDialog(activity)
    }

    fun scheduleHomeStayPrompt(activity: FragmentActivity) {
        // Removes any earlier pending post before scheduling a new one.
        cancelHomeStayPrompt()
        if (!shouldAutoPrompt()) return
        val runnable = Runnable runnable@{
            // The checks are repeated when the post fires, because the activity or the flags may
            // have changed during the 40-second delay.
            if (activity.isFinishing) return@runnable
            if (!shouldAutoPrompt()) return@runnable
            showPromptDialog(activity)
        }
        homeStayRunnable = runnable
        handler.postDelayed(runnable, HOME_STAY_MS)
    }

    fun cancelHomeStayPrompt() {
        homeStayRunnable?.let { handler.removeCallbacks(it) }
        homeStayRunnable = null
    }

    fun openGradeFromUser(context: Context) {
        // The commented flag is set only when a store Intent actually started.
        if (AppMarketUtils.appGrade(context)) markCommented()
    }

    fun markCommented() {
        val vc = versionSuffix()
        c10.b().k("$KEY_COMMENTED$vc", true)
        c10.b().k("$KEY_PROMPTED$vc", true)
    }

    fun launchCount(): Int = c10.b().e(KEY_LAUNCH + versionSuffix(), 0)

    fun shouldAutoPrompt(): Boolean {
        val vc = versionSuffix()
        if (c10.b().a(KEY_COMMENTED + vc, false)) return false
        if (c10.b().a(KEY_PROMPTED + vc, false)) return false
        // Example: a launch count of 1 gives false, and 2 gives true.
        return launchCount() >= 2
    }

    fun markAutoPromptConsumed() {
        c10.b().k(KEY_PROMPTED + versionSuffix(), true)
    }

    private fun showPromptDialog(activity: Activity) {
        if (!shouldAutoPrompt()) return
        // The flag is set before the dialog shows, so choosing "later" still blocks any further
        // automatic prompt for this version.
        markAutoPromptConsumed()
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_prompt_title)
            .setMessage(R.string.rate_prompt_message)
            .setCancelable(false)
            .setPositiveButton(R.string.rate_prompt_go) { _, _ ->
                if (AppMarketUtils.appGrade(activity)) markCommented()
            }
            .setNegativeButton(R.string.rate_prompt_later, null)
            .show()
    }
}
