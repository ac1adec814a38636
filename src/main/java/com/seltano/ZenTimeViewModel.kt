/*
 * Session state for ZenTimeActivity: the scene list, the selected scene index, the remaining
 * time that the activity's CountDownTimer stores each tick, and the paused, muted and finished
 * flags.
 */
package com.seltano

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Every setter assigns LiveData.value, so each call must run on the main thread, and observers see
 * the new value at once; outside code only reads the LiveData views below.
 */
class ZenTimeViewModel : ViewModel() {
    /**
     * Each id equals the scene's position in scenes, so for these four entries the index passed to
     * setScene and the scene id agree.
     */
    data class Scene(
        val id: Int,
        val name: String,
        @DrawableRes val drawableRes: Int,
        @DrawableRes val iconRes: Int,
        @DrawableRes val thumbRes: Int,
        val audioRes: Int,
    )

    /**
     * Each scene uses the same drawable for its background, icon and thumbnail; only the audio
     * resource is of another kind.
     */
    val scenes: List<Scene> = listOf(
        Scene(0, "森林", R.drawable.forest_back, R.drawable.forest_back, R.drawable.forest_back, R.raw.forest),
        Scene(1, "海浪", R.drawable.sea_back, R.drawable.sea_back, R.drawable.sea_back, R.raw.waves),
        Scene(2, "雨声", R.drawable.rain_back, R.drawable.rain_back, R.drawable.rain_back, R.raw.rain),
        Scene(3, "温泉", R.drawable.spa_back, R.drawable.spa_back, R.drawable.spa_back, R.raw.spa),
    )

    private val _selectedScene = MutableLiveData(0)
    private val _remainingMillis = MutableLiveData(0L)
    private val _isPaused = MutableLiveData(false)
    private val _isMuted = MutableLiveData(false)
    private val _isFinished = MutableLiveData(false)
    /**
     * This field has no initial value, so sessionDuration reads null until startTimer first runs.
     */
    private val _sessionDuration = MutableLiveData<Long>()

    val selectedScene: LiveData<Int> = _selectedScene
    val remainingMillis: LiveData<Long> = _remainingMillis
    val isPaused: LiveData<Boolean> = _isPaused
    val isMuted: LiveData<Boolean> = _isMuted
    val isFinished: LiveData<Boolean> = _isFinished
    val sessionDuration: LiveData<Long> = _sessionDuration

    /**
     * A null index falls back to the first scene. An index outside 0 until 4 throws
     * IndexOutOfBoundsException, because setScene does not check its argument.
     */
    fun currentScene(): Scene = scenes[_selectedScene.value ?: 0]

    fun setScene(index: Int) {
        _selectedScene.value = index
    }

    /**
     * Both flags are cleared before the remaining time is set, so a remainingMillis observer
     * already sees a live session. For example, startTimer(30_000) leaves duration and remaining
     * at 30000, paused and finished false, and mute unchanged.
     */
    fun startTimer(durationMillis: Long) {
        _sessionDuration.value = durationMillis
        _isFinished.value = false
        _isPaused.value = false
        _remainingMillis.value = durationMillis
    }

    /**
     * The value is stored as given, with no clamping to zero or to the session duration.
     */
    fun setRemaining(millis: Long) {
        _remainingMillis.value = millis
    }

    fun pause() {
        _isPaused.value = true
    }

    fun resume() {
        _isPaused.value = false
    }

    fun toggleMute() {
        // A null value counts as unmuted, so the first toggle yields true; after that each call
        // flips the flag.
        _isMuted.value = _isMuted.value != true
    }

    fun finish() {
        // Paused is cleared so a finished session never also reads as paused; remainingMillis
        // keeps the last stored tick.
        _isPaused.value = false
        _isFinished.value = true
    }
}
