/*
 * Runs a timed relaxation session screen. An intro animation plays first, then a countdown with
 * looping scene audio and a constantly moving background. Session state (remaining time, paused,
 * muted, finished, selected scene, session length) lives in ZenTimeViewModel as LiveData; the
 * activity writes to it and redraws from its observers. The splash copy animator hands off to a
 * window-zoom animator, whose end starts the default session. A CountDownTimer stores the
 * remaining time each second, and syncAudioPlayback, called after each state change, decides
 * whether the single MediaPlayer plays, pauses or is released, while lifecycle callbacks stop and
 * later rebuild the timer, audio and motion.
 */
package com.seltano

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltano.databinding.ActivityZenTimeBinding
import com.seltano.utils.AppReviewPrompt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class ZenTimeActivity : AppCompatActivity() {
    private val viewModel: ZenTimeViewModel by viewModels()
    private lateinit var binding: ActivityZenTimeBinding

    /**
     * Rebuilt from the view model's remaining time on each start or resume, and set to null once a
     * session finishes or is paused by the user.
     */
    private var countdown: CountDownTimer? = null
    /**
     * Holds at most one player. It is replaced when the scene changes or a session restarts,
     * released when playback stops with restart set, and cleared by its own error listener.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the looping background animators as one set, so onPause can pause them and onResume
     * can resume them in place instead of rebuilding.
     */
    private var backgroundAnimator: AnimatorSet? = null
    /**
     * The intro stage that is running, copy then zoom, so onDestroy can stop it before its end
     * listener starts a session.
     */
    private var splashAnimator: ValueAnimator? = null

    /**
     * Built on first access with the scene index stored at that moment. A tap stores the new scene
     * and restarts audio so the new scene's track plays; the selectedScene observer handles the
     * image swap.
     */
    private val scenesAdapter: ScenesAdapter by lazy { ScenesAdapter(viewModel.scenes, viewModel.selectedScene.value ?: 0) {
        viewModel.setScene(it)
        syncAudioPlayback(restart = true)
    } }

    private var reviewPromptScheduled = false

    /**
     * Passed to MediaPlayer.create so scene tracks play as music on the media stream.
     */
    private val zenAudioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
    }

    /**
     * Motion timings are integer resources in milliseconds, read once on first use; they are only
     * touched by code that runs after onCreate.
     */
    private val ambientDuration: Long by lazy { resources.getInteger(R.integer.motion_duration_ambient).toLong() }
    private val ambientDetailDuration: Long by lazy { resources.getInteger(R.integer.motion_duration_ambient_detail).toLong() }
    private val ambientPulseDuration: Long by lazy { resources.getInteger(R.integer.motion_duration_ambient_pulse).toLong() }
    private val motionShort: Long by lazy { resources.getInteger(R.integer.motion_duration_short).toLong() }
    private val motionMedium: Long by lazy { resources.getInteger(R.integer.motion_duration_medium).toLong() }
    private val motionLarge: Long by lazy { resources.getInteger(R.integer.motion_duration_large).toLong() }
    private val motionSplashCopy: Long by lazy { resources.getInteger(R.integer.motion_duration_splash_copy).toLong() }
    private val motionSplashZoom: Long by lazy { resources.getInteger(R.integer.motion_duration_splash_zoom).toLong() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZenTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the main content one spacing step lower, so the animate() call at the end of the
        // splash can slide it up to 0 while it fades in.
        binding.mainContent.translationY = resources.getDimension(R.dimen.zen_space_lg)
        applySystemInsets()
        // The splash runs first: it hides mainContent, and its chained animators end by starting
        // the default session. A recreated activity, after a rotation for example, already has a
        // session in the view model and shows it at once.
        if (viewModel.sessionDuration.value == null) {
            setupSplashSequence()
        } else {
            binding.splashContainer.visibility = View.GONE
            binding.mainContent.translationY = 0f
        }
        setupSceneList()
        setupButtons()
        observeViewModel()
        // restart=false applies the scene images directly and starts background motion with no
        // crossfade.
        updateScene(viewModel.currentScene(), restart = false)
        updateSessionState()
        updateAudioButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer and frees the native player so neither outlives the activity.
        countdown?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
        backgroundAnimator?.cancel()
        backgroundAnimator = null
        // The intro's listeners are removed first, because cancel also calls onAnimationEnd.
        splashAnimator?.removeAllListeners()
        splashAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer without marking the session paused. onResume can then tell a user pause
        // (isPaused true) from leaving the screen, and restart the countdown from the last stored
        // remaining time.
        countdown?.cancel()
        mediaPlayer?.pause()
        backgroundAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        val remaining = viewModel.remainingMillis.value ?: 0L
        // Only an active session restarts its countdown; resumeCountdown also resumes audio
        // through syncAudioPlayback.
        if (remaining > 0L && viewModel.isPaused.value != true && viewModel.isFinished.value != true) {
            resumeCountdown()
        }
        val existingAnimator = backgroundAnimator
        // A paused set is resumed in place. When the set is absent or still running, it is rebuilt
        // for the current scene, which cancels the running set first.
        if (existingAnimator?.isPaused == true) {
            existingAnimator.resume()
        } else {
            startBackgroundMotion(viewModel.currentScene().id)
        }
    }

    private fun applySystemInsets() {
        // Captures the margins and padding from the layout once, so each insets dispatch adds bar
        // sizes to these originals instead of stacking on earlier results.
        val topBarTopMargin = (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin
        val splashTextTopPadding = binding.splashTextGroup.paddingTop
        val recyclerBottomMargin = (binding.sceneRecycler.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

        // Example: with a 24px status bar and a 16px base margin, topMargin becomes 40px on every
        // dispatch, never 64px on a second one.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = topBarTopMargin + systemBars.top
            }
            binding.splashTextGroup.setPadding(
                binding.splashTextGroup.paddingLeft,
                splashTextTopPadding + systemBars.top,
                binding.splashTextGroup.paddingRight,
                binding.splashTextGroup.paddingBottom
            )
            binding.sceneRecycler.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = recyclerBottomMargin + systemBars.bottom
            }
            // Insets are returned without being consumed, so child views still receive them.
            insets
        }
        // Asks for a dispatch so the listener runs even if insets were delivered before it was
        // attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun setupSplashSequence() {
        // Hides the session UI and sets the splash views to the current scene's image and to the
        // start values the copy animator moves from, so the first frame matches progress 0.
        binding.mainContent.visibility = View.GONE
        binding.splashWindow.setImageResource(viewModel.currentScene().drawableRes)
        binding.splashBackground.setImageResource(viewModel.currentScene().drawableRes)
        binding.splashBackground.scaleX = 1.08f
        binding.splashBackground.scaleY = 1.08f
        binding.splashText.text = getString(R.string.zen_time_intro)
        binding.splashSubText.text = getString(R.string.zen_time_splash_listen)
        // 18dp in pixels; the subtitle starts 1.35 times farther down, about 24dp.
        val copyTranslationY = resources.displayMetrics.density * 18f
        binding.splashText.translationY = copyTranslationY
        binding.splashSubText.translationY = copyTranslationY * 1.35f
        binding.splashWindowGroup.scaleX = 0.96f
        binding.splashWindowGroup.scaleY = 0.96f

        // One linear 0 to 1 timeline drives several staggered effects. Each effect shifts and
        // scales the fraction, then clamps it to 0..1 to get its own progress.
        val copyAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = motionSplashCopy
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedFraction
                // Example at fraction 0.5: title (0.5−0.08)/0.26 clamps to 1, subtitle
                // (0.5−0.28)/0.28 ≈ 0.79, exit 0, so the title is fully shown and the subtitle is
                // about 79% in. At 0.89 the exit reaches 0.5 and both texts are at half their
                // alpha.
                val titleProgress = ((progress - 0.08f) / 0.26f).coerceIn(0f, 1f)
                val subtitleProgress = ((progress - 0.28f) / 0.28f).coerceIn(0f, 1f)
                val copyExitProgress = ((progress - 0.78f) / 0.22f).coerceIn(0f, 1f)
                val copyFactor = (1f - copyExitProgress)

                binding.splashText.alpha = titleProgress * copyFactor
                binding.splashText.translationY = copyTranslationY * (1f - titleProgress)
                binding.splashSubText.alpha = subtitleProgress * copyFactor
                binding.splashSubText.translationY = copyTranslationY * 1.35f * (1f - subtitleProgress)

                val ambientProgress = ((progress - 0.16f) / 0.68f).coerceIn(0f, 1f)
                // Between fractions 0.16 and 0.84, background alpha rises from 0.18 to 0.76, the
                // mask goes from 0.12 to 0.30, and the backdrop drops from 1 to 0.72.
                binding.splashBackground.alpha = 0.18f + (0.76f - 0.18f) * ambientProgress
                binding.splashBackgroundMask.alpha = 0.12f + (0.30f - 0.12f) * ambientProgress
                binding.splashBackdrop.alpha = 1f - (0.28f * ambientProgress)

                // Over the same span the background settles from 1.08 to 1.04 while the window
                // group grows from 0.96 to 1.00.
                val scale = 1.08f - (0.04f * ambientProgress)
                binding.splashBackground.scaleX = scale
                binding.splashBackground.scaleY = scale

                val windowScale = 0.96f + (0.04f * ambientProgress)
                binding.splashWindowGroup.scaleX = windowScale
                binding.splashWindowGroup.scaleY = windowScale
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) = Unit
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Chains the zoom stage once the copy stage ends.
                    runWindowExpandAnimation()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) = Unit
                override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
            })
        }
        splashAnimator = copyAnimator
        copyAnimator.start()
    }

    private fun runWindowExpandAnimation() {
        // Sizes are read at the end of the copy stage, when layout has run, to find how far the
        // window group must scale to cover the container.
        val startContentWidth = binding.splashContainer.width.toFloat()
        val startWidth = binding.splashWindowGroup.width.toFloat()
        val widthScale = startContentWidth / startWidth
        val heightScale = binding.splashContainer.height.toFloat() / binding.splashWindowGroup.height.toFloat()
        // Takes the larger ratio so both dimensions are covered, then goes past it by 1.56.
        // Example: a 1080×1920 container and a 540×720 window give ratios 2 and 2.67, so the
        // window scales up to about 4.16.
        val totalScale = max(widthScale, heightScale) * 1.56f
        val titleTravel = resources.displayMetrics.density * 24f

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = motionSplashZoom
            interpolator = AccelerateDecelerateInterpolator()
            // mainContent becomes visible but fully transparent before start, so the update
            // listener can drive its fade-in.
            binding.mainContent.visibility = View.VISIBLE
            binding.mainContent.alpha = 0f
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                val scale = 1f + ((totalScale - 1f) * progress)

                // The background reveal starts at 8% of the zoom and finishes at its end.
                val backgroundReveal = ((progress - 0.08f) / 0.92f).coerceIn(0f, 1f)

                // The window fades out over the last 30% while the main content fades in from 68%,
                // so the two overlap: at 0.85 the window alpha is 0.5 and the content alpha is
                // about 0.53.
                val windowAlpha = 1f - ((progress - 0.70f) / 0.30f).coerceIn(0f, 1f)
                val mainContentAlpha = ((progress - 0.68f) / 0.32f).coerceIn(0f, 1f)

                binding.splashWindowGroup.scaleX = scale
                binding.splashWindowGroup.scaleY = scale
                // The window group also rises by 24dp as it zooms.
                binding.splashWindowGroup.translationY = -titleTravel * progress
                binding.splashWindowGroup.alpha = windowAlpha
                binding.splashBackground.alpha = backgroundReveal
                binding.splashBackgroundMask.alpha = 0.14f + (0.22f * backgroundReveal)
                binding.splashBackground.scaleX = 1.08f - (0.08f * backgroundReveal)
                binding.splashBackground.scaleY = 1.08f - (0.08f * backgroundReveal)
                binding.splashBackdrop.alpha = 1f - (0.38f * backgroundReveal)
                binding.mainContent.alpha = mainContentAlpha
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) = Unit
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Removes the splash from layout and completes the content's fade and slide up
                    // from the offset set in onCreate. It then starts the first session with
                    // DEFAULT_SESSION.
                    binding.splashContainer.visibility = View.GONE
                    binding.mainContent.animate().alpha(1f).translationY(0f).setDuration(motionMedium).start()
                    startDefaultSession()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) = Unit
                override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
            })
        }
        splashAnimator = animator
        animator.start()
    }

    private fun setupButtons() {
        // Closing finishes the activity; onDestroy then frees the timer and player.
        binding.closeButton.setOnClickListener { finish() }
        binding.pauseResumeButton.setOnClickListener { togglePauseResume() }
        binding.timeSettingButton.setOnClickListener { showTimeSettingDialog() }
        binding.shareButton.setOnClickListener { shareSession() }
        binding.audioButton.setOnClickListener { toggleMute() }
    }

    private fun setupSceneList() {
        binding.sceneRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.sceneRecycler.adapter = scenesAdapter
        // Sets both background layers to the current scene before any observer runs.
        binding.backgroundImage.setImageResource(viewModel.currentScene().drawableRes)
        binding.backgroundDriftLayer.setImageResource(viewModel.currentScene().drawableRes)
    }

    private fun startDefaultSession() {
        startSession(DEFAULT_SESSION)
    }

    private fun startSession(durationMillis: Long) {
        // The view model takes the new duration first, so the audio and state updates below read
        // the state startTimer sets.
        viewModel.startTimer(durationMillis)
        // Shows the full duration right away instead of waiting for the first tick.
        binding.timerText.text = formatDuration(durationMillis)
        restartCountdown(durationMillis)
        syncAudioPlayback(restart = true)
        updateSessionState()
    }

    private fun restartCountdown(durationMillis: Long) {
        // Any earlier timer is cancelled first so two timers never write the remaining time at
        // once. A zero or negative duration ends the session at once instead of starting a timer.
        countdown?.cancel()
        if (durationMillis <= 0L) {
            onSessionFinished()
            return
        }
        // Ticks about once a second. Each tick stores the remaining time, and the remainingMillis
        // observer updates the text. The value stored at the last tick is what a later resume
        // counts down from.
        countdown = object : CountDownTimer(durationMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.setRemaining(millisUntilFinished)
            }

            override fun onFinish() {
                onSessionFinished()
            }
        }.start()
    }

    private fun onSessionFinished() {
        // Reached from onFinish, from a zero duration, from resumeCountdown with nothing left, or
        // from the observer seeing 0. The timer is cleared so later calls have nothing left to
        // cancel.
        countdown?.cancel()
        countdown = null
        // The finished flag is set before remaining becomes 0. updateCountdownText calls back here
        // for a 0 only while isFinished is not true.
        viewModel.finish()
        viewModel.setRemaining(0L)
        binding.timerText.text = formatDuration(0L)
        // restart=true makes the stop path release the player instead of only pausing it.
        syncAudioPlayback(restart = true)
        updateSessionState()
        // 只请求一次评价提示，防止 onSessionFinished 被多次触发时重复请求。
        if (!reviewPromptScheduled) {
            reviewPromptScheduled = true
            // The stored session duration is passed, or 0 when none is stored. Posting to the root
            // view's queue runs the prompt after the UI updates made in this call.
            val sessionMillis = viewModel.sessionDuration.value ?: 0L
            binding.root.post {
                AppReviewPrompt.maybeShowAfterMeaningfulAction(this, sessionMillis)
            }
        }
    }

    private fun resumeCountdown() {
        // Counts down from the last stored tick value; a missing or zero value ends the session
        // instead.
        val remaining = viewModel.remainingMillis.value ?: 0L
        if (remaining <= 0L) {
            onSessionFinished()
            return
        }
        restartCountdown(remaining)
        // No restart flag, so a paused player continues from its position; a new player is created
        // only if none exists.
        syncAudioPlayback()
    }

    private fun syncAudioPlayback(restart: Boolean = false) {
        // Audio plays only when not muted, not paused, not finished and time remains. A null flag
        // counts as false and a null remaining time as 0.
        val shouldPlay = viewModel.isMuted.value != true && viewModel.isPaused.value != true && viewModel.isFinished.value != true && (viewModel.remainingMillis.value ?: 0L) > 0L
        if (!shouldPlay) {
            // restart=true frees the player (scene change, new or finished session); otherwise
            // pause keeps its position for a later resume.
            if (restart) {
                mediaPlayer?.release()
                mediaPlayer = null
            } else {
                mediaPlayer?.pause()
            }
            return
        }

        // A new player is built on restart, or when none exists, for example after an error
        // cleared it or after a stop with restart.
        if (restart || mediaPlayer == null) {
            mediaPlayer?.release()
            // MediaPlayer.create returns null when it cannot prepare the resource, which leaves
            // mediaPlayer null and skips the start below. A session id of 0 lets the framework
            // create a new audio session.
            mediaPlayer = MediaPlayer.create(this, viewModel.currentScene().audioRes, zenAudioAttributes, 0)?.apply {
                isLooping = true
                setVolume(1f, 1f)
                // On error the player releases itself and clears the field. Returning true marks
                // the error as handled, so no completion callback follows.
                setOnErrorListener { player, _, _ ->
                    player.release()
                    mediaPlayer = null
                    true
                }
            }
        }

        // Starts or continues playback; nothing happens when creation failed.
        mediaPlayer?.start()
    }

    private fun toggleMute() {
        // No restart: unmuting resumes the existing player or creates one, and muting only pauses
        // it.
        viewModel.toggleMute()
        syncAudioPlayback()
    }

    private fun togglePauseResume() {
        // A finished or empty session turns the button into a restart with the last chosen
        // duration, or 30 minutes when none is stored.
        if (viewModel.isFinished.value == true || (viewModel.remainingMillis.value ?: 0L) <= 0L) {
            startSession(viewModel.sessionDuration.value ?: DEFAULT_SESSION)
            return
        }

        if (viewModel.isPaused.value == true) {
            viewModel.resume()
            resumeCountdown()
        } else {
            // Pausing drops the timer but keeps remainingMillis at its last tick, which resume
            // counts down from; audio pauses because isPaused is now set.
            viewModel.pause()
            countdown?.cancel()
            countdown = null
            syncAudioPlayback()
        }
    }

    private fun shareSession() {
        // Plain-text share of a fixed string, sent through the system chooser so the user picks
        // the target app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.zen_time_share_text))
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.zen_time_share)))
    }

    private fun showTimeSettingDialog() {
        // Inflated with no parent because the dialog supplies the container.
        val dialogView = layoutInflater.inflate(R.layout.dialog_time_settings, null)
        val customInputContainer = dialogView.findViewById<View>(R.id.customInputContainer)
        val customInput = dialogView.findViewById<EditText>(R.id.customInput)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btnCancel)
        val btnConfirm = dialogView.findViewById<TextView>(R.id.btnConfirm)
        
        // Each chip maps to a duration in milliseconds (30 s, then 5, 15 and 30 minutes). The -1
        // value marks the custom chip, which reads minutes from the text field instead.
        val presetChips = listOf(
            dialogView.findViewById<TextView>(R.id.p30s) to 30_000L,
            dialogView.findViewById<TextView>(R.id.p5m) to 300_000L,
            dialogView.findViewById<TextView>(R.id.p15m) to 900_000L,
            dialogView.findViewById<TextView>(R.id.p30m) to 1_800_000L,
            dialogView.findViewById<TextView>(R.id.pCustom) to -1L
        )

        // Starts as the current duration, so confirming without any change restarts a session of
        // the same length.
        var selectedMillis = viewModel.sessionDuration.value ?: DEFAULT_SESSION

        // Marks only the given chip as selected
        fun updateSelection(selected: View) {
            presetChips.forEach { (chip, _) ->
                chip.isSelected = chip == selected
            }
        }

        presetChips.forEach { (chip, millis) ->
            chip.setOnClickListener {
                updateSelection(it)
                // Choosing custom shows the field filled with the current duration in whole
                // minutes (90_000 ms shows 1) and leaves selectedMillis as it was; confirm reads
                // the field instead.
                if (millis == -1L) {
                    customInputContainer.visibility = View.VISIBLE
                    customInput.setText((viewModel.sessionDuration.value ?: DEFAULT_SESSION).div(60_000L).toString())
                    customInput.requestFocus()
                } else {
                    customInputContainer.visibility = View.GONE
                    selectedMillis = millis
                }
            }
        }

        // Initial selection sync
        val currentMillis = viewModel.sessionDuration.value ?: DEFAULT_SESSION
        // A view model with no stored duration falls back to DEFAULT_SESSION, which matches the
        // 30-minute chip. Any other value, for example 600_000, selects custom with 10 in the
        // field.
        val matchedChip = presetChips.find { it.second == currentMillis }
        if (matchedChip != null) {
            updateSelection(matchedChip.first)
            selectedMillis = matchedChip.second
        } else {
            updateSelection(presetChips.last().first)
            customInputContainer.visibility = View.VISIBLE
            customInput.setText((currentMillis / 60_000L).toString())
        }

        val dialog = AlertDialog.Builder(this, R.style.ZenTimeDialogStyle)
            .setView(dialogView)
            .create()

        btnCancel.setOnClickListener { dialog.dismiss() }
        btnConfirm.setOnClickListener {
            // The custom field's visibility decides the source. Blank or non-numeric text falls
            // back to 30 minutes, and 0 or negatives become 1 minute; for example "7" gives
            // 420_000 ms.
            if (customInputContainer.visibility == View.VISIBLE) {
                val minutes = customInput.text.toString().trim().toLongOrNull() ?: DEFAULT_CUSTOM_MINUTES
                selectedMillis = minutes.coerceAtLeast(1L) * 60_000L
            }
            // Confirming starts a fresh session, restarting the countdown and audio even when the
            // duration is unchanged.
            startSession(selectedMillis)
            dialog.dismiss()
        }

        dialog.show()
        // Background and size are set on the dialog's window once it is shown, giving a
        // transparent window as wide as the screen around the custom layout.
        dialog.window?.setBackgroundDrawable(
            androidx.core.content.res.ResourcesCompat.getDrawable(
                resources,
                android.R.color.transparent,
                theme,
            ),
        )
        dialog.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun observeViewModel() {
        // Each tick refreshes the timer text and, at 0, may end the session.
        viewModel.remainingMillis.observe(this) { remaining ->
            updateCountdownText(remaining)
        }
        // If an index is already stored, LiveData delivers it once the activity is started, in
        // addition to onCreate's direct call, and again on each change. The index is used directly
        // into viewModel.scenes.
        viewModel.selectedScene.observe(this) { selectedIndex ->
            scenesAdapter.updateSelection(selectedIndex)
            updateScene(viewModel.scenes[selectedIndex], restart = true)
        }
        viewModel.isPaused.observe(this) { updateSessionState() }
        viewModel.isMuted.observe(this) { updateAudioButton() }
        viewModel.isFinished.observe(this) { updateSessionState() }
    }

    private fun updateAudioButton() {
        // Platform silent-mode icons show the mute state.
        val isMuted = viewModel.isMuted.value == true
        binding.audioButton.setImageResource(
            if (isMuted) android.R.drawable.ic_lock_silent_mode
            else android.R.drawable.ic_lock_silent_mode_off
        )
    }

    private fun updateCountdownText(remainingMillis: Long) {
        binding.timerText.text = formatDuration(remainingMillis)
        // Reaching 0 ends the session once; a finished session ignores further zeros, and positive
        // values refresh the status and button labels.
        if (remainingMillis <= 0L && viewModel.isFinished.value != true) {
            onSessionFinished()
        } else if (remainingMillis > 0L) {
            updateSessionState()
        }
    }

    private fun updateScene(scene: ZenTimeViewModel.Scene, restart: Boolean) {
        binding.sceneTitleText.text = scene.name
        binding.sceneInfoIcon.setImageResource(scene.iconRes)
        // The meta line shows the date and time at which the scene is applied, not any scene data.
        binding.sceneMetaText.text = buildSceneMeta()
        // Without restart, images swap at once and motion restarts with no crossfade.
        if (!restart) {
            binding.backgroundImage.setImageResource(scene.drawableRes)
            binding.backgroundDriftLayer.setImageResource(scene.drawableRes)
            startBackgroundMotion(scene.id)
            return
        }

        // Crossfade: dims to 0.7, swaps both layers' images at the dim point, brightens back, and
        // restarts motion for the new scene id.
        binding.backgroundImage.animate().alpha(0.7f).setDuration(motionShort).withEndAction {
            binding.backgroundImage.setImageResource(scene.drawableRes)
            binding.backgroundDriftLayer.setImageResource(scene.drawableRes)
            binding.backgroundImage.animate().alpha(1f).setDuration(motionMedium).start()
            startBackgroundMotion(scene.id)
        }.start()
    }

    private fun startBackgroundMotion(sceneId: Int) {
        // travel is 42dp in pixels; at density 3 it is 126px, so scene 0 drifts to (126, −56.7).
        val density = resources.displayMetrics.density
        val travel = 42f * density
        // Scene ids 0 to 2 each have their own drift direction and start scale; any other id uses
        // the last pair.
        val (translateX, translateY) = when (sceneId) {
            0 -> travel to -0.45f * travel
            1 -> -0.55f * travel to -travel
            2 -> 0.35f * travel to 0.20f * travel
            else -> -0.35f * travel to -0.7f * travel
        }
        val fromScale = when (sceneId) {
            0 -> 1.08f
            1 -> 1.10f
            2 -> 1.07f
            else -> 1.09f
        }
        // Each scene zooms in by 0.12, for example scene 0 goes from 1.08 to 1.20.
        val toScale = fromScale + 0.12f

        // The old set is cancelled before the views are reset, so its endless animators stop
        // writing the same properties.
        backgroundAnimator?.cancel()

        binding.backgroundImage.apply {
            scaleX = fromScale
            scaleY = fromScale
            this.translationX = 0f
            this.translationY = 0f
        }
        // The drift layer starts at the main image's end scale and offset in the opposite
        // direction, at 0.45 of its travel, so the two layers move against each other.
        binding.backgroundDriftLayer.apply {
            alpha = 0.28f
            scaleX = toScale
            scaleY = toScale
            this.translationX = -translateX * 0.45f
            this.translationY = -translateY * 0.45f
        }
        binding.backgroundPulse.apply {
            alpha = 0.28f
            this.translationX = 0f
            this.translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        binding.backgroundOverlay.alpha = 0.56f

        // Every animator repeats forever. REVERSE makes each one go back and forth between its
        // values, so the image zooms and drifts out and back instead of jumping.
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, View.SCALE_X, fromScale, toScale).apply {
            duration = ambientDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, View.SCALE_Y, fromScale, toScale).apply {
            duration = ambientDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val translateXAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, View.TRANSLATION_X, 0f, translateX).apply {
            duration = ambientDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val translateYAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, View.TRANSLATION_Y, 0f, translateY).apply {
            // The Y axis runs longer by motionLarge than the X axis, so the X and Y cycles slowly
            // fall out of step.
            duration = ambientDuration + motionLarge
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val driftScaleXAnimator = ObjectAnimator.ofFloat(binding.backgroundDriftLayer, View.SCALE_X, toScale, toScale + 0.18f).apply {
            duration = ambientDetailDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val driftScaleYAnimator = ObjectAnimator.ofFloat(binding.backgroundDriftLayer, View.SCALE_Y, toScale, toScale + 0.18f).apply {
            duration = ambientDetailDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val driftTranslateXAnimator = ObjectAnimator.ofFloat(binding.backgroundDriftLayer, View.TRANSLATION_X, -0.45f * translateX, 0.90f * translateX).apply {
            duration = ambientDetailDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val driftTranslateYAnimator = ObjectAnimator.ofFloat(binding.backgroundDriftLayer, View.TRANSLATION_Y, -0.45f * translateY, 0.95f * translateY).apply {
            duration = ambientDetailDuration + motionMedium
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        // Three values: alpha climbs to a 0.34 peak, then eases down to 0.20, then plays back in
        // reverse.
        val driftAlphaAnimator = ObjectAnimator.ofFloat(binding.backgroundDriftLayer, View.ALPHA, 0.16f, 0.34f, 0.20f).apply {
            duration = ambientDetailDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }
        // RESTART begins each cycle again at 0.18 instead of playing backwards like the REVERSE
        // animators.
        val pulseAlphaAnimator = ObjectAnimator.ofFloat(binding.backgroundPulse, View.ALPHA, 0.18f, 0.42f, 0.22f).apply {
            duration = ambientPulseDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val pulseTranslateXAnimator = ObjectAnimator.ofFloat(binding.backgroundPulse, View.TRANSLATION_X, -54f * density, 54f * density).apply {
            duration = ambientPulseDuration + motionLarge
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        // The pulse moves from 36dp above to one travel (42dp) below its rest position.
        val pulseTranslateYAnimator = ObjectAnimator.ofFloat(binding.backgroundPulse, View.TRANSLATION_Y, -36f * density, travel).apply {
            duration = ambientPulseDuration + motionMedium
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        val pulseScaleXAnimator = ObjectAnimator.ofFloat(binding.backgroundPulse, View.SCALE_X, 1f, 1.18f).apply {
            duration = ambientPulseDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }
        val pulseScaleYAnimator = ObjectAnimator.ofFloat(binding.backgroundPulse, View.SCALE_Y, 1f, 1.22f).apply {
            duration = ambientPulseDuration + motionMedium
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }
        val overlayAnimator = ObjectAnimator.ofFloat(binding.backgroundOverlay, View.ALPHA, 0.48f, 0.66f, 0.52f).apply {
            duration = ambientPulseDuration + motionLarge
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }

        // playTogether starts all fifteen animators at once. The set is stored so the lifecycle
        // callbacks can pause, resume or cancel them together.
        backgroundAnimator = AnimatorSet().apply {
            playTogether(
                scaleXAnimator,
                scaleYAnimator,
                translateXAnimator,
                translateYAnimator,
                driftScaleXAnimator,
                driftScaleYAnimator,
                driftTranslateXAnimator,
                driftTranslateYAnimator,
                driftAlphaAnimator,
                pulseAlphaAnimator,
                pulseTranslateXAnimator,
                pulseTranslateYAnimator,
                pulseScaleXAnimator,
                pulseScaleYAnimator,
                overlayAnimator,
            )
            start()
        }
    }

    private fun updateSessionState() {
        val remaining = viewModel.remainingMillis.value ?: 0L
        val isPaused = viewModel.isPaused.value == true
        // A session with no time left counts as finished even when the flag is not set, and
        // finished takes priority over paused.
        val finished = viewModel.isFinished.value == true || remaining <= 0L

        binding.statusText.text = when {
            finished -> getString(R.string.zen_time_done)
            isPaused -> getString(R.string.zen_time_paused_tip)
            else -> getString(R.string.zen_time_live_prompt)
        }
        // Cases are checked in order and the first match wins, so a finished session shows restart
        // even while paused.
        binding.pauseResumeButton.text = when {
            finished -> getString(R.string.zen_time_restart)
            isPaused -> getString(R.string.zen_time_primary_resume)
            remaining <= 0L -> getString(R.string.zen_time_primary_start)
            else -> getString(R.string.zen_time_primary_pause)
        }
    }

    private fun buildSceneMeta(): String {
        // A new formatter is built on each call, using the device locale.
        val format = SimpleDateFormat("yyyy.MM.dd  HH:mm:ss", Locale.getDefault())
        return format.format(Date())
    }

    private fun formatDuration(milliseconds: Long): String {
        // Truncates to whole seconds and does not split out hours: 90_500 ms gives 01:30 and
        // 3_600_000 ms gives 60:00. Locale.US keeps ASCII digits.
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    companion object {
        /**
         * 1_800_000 ms, equal to the 30-minute chip, so the dialog can match it as a preset.
         */
        private const val DEFAULT_SESSION = 30L * 60L * 1000L
        /**
         * Minutes used when the custom field cannot be parsed.
         */
        private const val DEFAULT_CUSTOM_MINUTES = 30L
    }
}
