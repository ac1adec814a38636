/*
 * Counts down by storing a saved remaining time and an optional elapsedRealtime start mark, and
 * derives the live remaining time on each read. Duration is loaded clamped to 1–180 minutes, and
 * remaining to 0..duration.
 */
package com.seltano.focus

import android.content.SharedPreferences
import android.os.SystemClock

class FocusTimer(private val prefs: SharedPreferences) {
    var durationMs: Long = prefs.getLong("duration", 25 * 60_000L).coerceIn(60_000L, 180 * 60_000L); private set
    private var savedRemaining: Long = prefs.getLong("remaining", durationMs).coerceIn(0L, durationMs); private var startedAt: Long? = null
    val isRunning: Boolean get() = startedAt != null
    val hasProgress: Boolean get() = remainingMs < durationMs
    /**
     * For example, 60,000 saved with a start 10,000 ms ago gives 50,000, and the result never
     * drops below zero.
     */
    val remainingMs: Long get() = (savedRemaining - (startedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L)).coerceAtLeast(0L)
    fun start() { if (!isRunning && remainingMs > 0L) startedAt = SystemClock.elapsedRealtime() }
    /**
     * The remaining time is taken before startedAt is cleared, so the elapsed time is kept.
     */
    fun pause() { savedRemaining = remainingMs; startedAt = null; save() }
    fun reset(minutes: Int = (durationMs / 60_000).toInt()) { startedAt = null; durationMs = minutes.coerceIn(1, 180) * 60_000L; savedRemaining = durationMs; save() }
    fun save() { prefs.edit().putLong("duration", durationMs).putLong("remaining", remainingMs).apply() }
}
