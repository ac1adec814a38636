/*
 * Runs a screen that plays one looping ambient track at a time, shows a clock and date updated
 * every second, ties a slider to the music stream volume, shows a random quote and opens two other
 * activities. All sound buttons and the start/stop button share the one focusMusic player, and the
 * start/stop label doubles as its play state. onCreateView must set bind before any view work. The
 * clock ticker is posted in onResume and removed in onPause and onDestroyView.
 */
package com.seltano.Music

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.seltano.R
import com.seltano.ZenTimeActivity
import com.seltano.databinding.FragmentMusicBinding
import com.seltano.focus.FocusActivity
import com.seltano.utils.AppReviewPrompt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

class MusicFragment : Fragment() {

    /**
     * playNoise releases this player before replacing it, and onDestroyView releases it and sets
     * it to null.
     */
    private var focusMusic: MediaPlayer? = null
    lateinit var audioManager: AudioManager
    private lateinit var volumeSeekBar: SeekBar

    /**
     * updateClock checks isInitialized before touching views through this binding.
     */
    private lateinit var bind: FragmentMusicBinding

    private val clockHandler = Handler(Looper.getMainLooper())

    /**
     * The ticker reposts itself every 1000 ms on the main looper, so the chain only ends when
     * removeCallbacks is called.
     */
    private val clockTicker = object : Runnable {
        override fun run() {
            updateClock()
            clockHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Both formatters are used only from updateClock, which runs on the main thread.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val dateFormat = SimpleDateFormat("M月d日 EEEE", Locale.CHINA)

    private fun applyTopInsets() {
        // The layout margin is read once, so each insets pass adds the status bar to the same
        // base. For example, a base of 16 and a bar of 24 gives 40 on every pass, never 64.
        val baseTopMargin =
            (bind.zenTimeEntry.layoutParams as ConstraintLayout.LayoutParams).topMargin
        ViewCompat.setOnApplyWindowInsetsListener(bind.root) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val lp = bind.zenTimeEntry.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = baseTopMargin + statusBarTop
            bind.zenTimeEntry.layoutParams = lp
            insets
        }
        // Asks for an insets pass so the listener runs even if insets were dispatched before it
        // was set.
        ViewCompat.requestApplyInsets(bind.root)
    }

    /**
     * Swaps the background, tears down the current player, marks the button as playing and starts
     * a new looping player for rawRes.
     */
    private fun playNoise(rawRes: Int, @DrawableRes bgRes: Int) {
        bind.backgroundImageView.setImageResource(bgRes)
        focusMusic?.let { mp ->
            try {
                if (mp.isPlaying) {
                    mp.stop()
                }
            } catch (_: IllegalStateException) {
            }
            mp.reset()
            mp.release()
        }
        // The label is set to stop because the new track starts right away, and the start/stop
        // listener reads this label to choose between start and pause.
        bind.musicStart.text = getString(R.string.stop)
        bind.musicStart.setBackgroundResource(R.drawable.round_stop)
        // If create returns null, focusMusic becomes null and the start/stop button does nothing.
        focusMusic = MediaPlayer.create(context, rawRes)?.apply {
            isLooping = true
            start()
        }
    }

    private fun updateClock() {
        if (!::bind.isInitialized) return
        val now = Calendar.getInstance().time
        bind.clockTime.text = timeFormat.format(now)
        bind.clockDate.text = dateFormat.format(now)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 布局转化成View对象，这里用到了ViewBinding
        bind = FragmentMusicBinding.inflate(inflater, container, false)
        applyTopInsets()

        bind.zenTimeEntry.setOnClickListener {
            startActivity(Intent(requireContext(), ZenTimeActivity::class.java))
        }
        bind.focus.setText(R.string.focus_entry)
        bind.focus.setOnClickListener {
            startActivity(Intent(requireContext(), FocusActivity::class.java))
        }

        //初始化，声明歌曲
        focusMusic = MediaPlayer.create(context, R.raw.waves)
        // A freshly created player is not yet playing, so the label normally starts as start.
        bind.musicStart.text = if (focusMusic?.isPlaying == true) {
            getString(R.string.stop)
        } else {
            getString(R.string.start)
        }

        bind.musicSpa.setOnClickListener { playNoise(R.raw.spa, R.drawable.spa_back) }
        bind.forest.setOnClickListener { playNoise(R.raw.forest, R.drawable.forest_back) }
        bind.sea.setOnClickListener { playNoise(R.raw.waves, R.drawable.sea_back) }
        bind.rain.setOnClickListener { playNoise(R.raw.rain, R.drawable.rain_back) }
        bind.noiseFire.setOnClickListener { playNoise(R.raw.noise_fire, R.drawable.spa_back) }
        bind.noiseWind.setOnClickListener { playNoise(R.raw.noise_wind, R.drawable.forest_back) }
        bind.noiseStream.setOnClickListener { playNoise(R.raw.noise_stream, R.drawable.sea_back) }
        bind.noiseBirds.setOnClickListener { playNoise(R.raw.noise_birds, R.drawable.forest_back) }


        //   声音调节
        audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 设置最大音量值
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        //获取当前音量
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar = bind.seekBar2
        // The slider's range matches the stream's volume steps. With a max of 15, progress 0 to 15
        // maps directly to the volume index.
        volumeSeekBar.max = maxVolume
        volumeSeekBar.progress = currentVolume

        // 设置SeekBar的监听器
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Flag 0 changes the volume without showing the system volume UI. The progress was
                // set before this listener, so that initial value does not trigger a call.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress,
                    0
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        bind.musicStart.setOnClickListener {
            // If no player exists, the tap is ignored.
            val mp = focusMusic ?: return@setOnClickListener
            // The label holds the play state. The start label means the track is paused or not yet
            // started, so this branch starts playback.
            if (bind.musicStart.text.toString().equals(getString(R.string.start), ignoreCase = true)) {
                bind.musicStart.text = getString(R.string.stop)
                bind.musicStart.setBackgroundResource(R.drawable.round_stop)
                mp.start()
                mp.isLooping = true
            } else {
                bind.musicStart.text = getString(R.string.start)
                bind.musicStart.setBackgroundResource(R.drawable.round_start)
                mp.pause()
            }
        }
        bind.musicButton.setOnClickListener {
            Toast.makeText(context, "TODO", Toast.LENGTH_SHORT).show()
        }

        //quotes
        val quotesarr = arrayOf(
            "",
            "星光不问赶路人，时光不负有心人",
            "一定要优秀，惊艳所有人",
            "人生难得几回搏，此时不博何时搏？",
            "不要假装努力，结果不会陪你演戏",
            "努力把平凡的日子堆砌成伟大的人生",
            "每天努力一点点，每天进步一点点",
            "只要路是对的，就不怕路远",
            "天行健，君子以自强不息",
            "不是成功离我们太远,而是我们坚持的太少",
            "我荒废了时间,时间将会把我荒废",
            "时间就象海绵里的水一样，挤一挤，总还是有的",
            "成功始于专注,专注在于当下",
            "专注你的梦想,做自己的英雄",
        )
        val random = Random()
        // The index is always between 1 and 13. For example, nextInt returning 0 gives 1, and
        // returning 12 gives 13, the last entry.
        val randomNumber = random.nextInt(13) + 1
        bind.quotes.text = quotesarr[randomNumber]

        updateClock()
        return bind.root
    }

    override fun onDestroyView() {
        // The ticker is removed before release so no tick runs on a destroyed view.
        clockHandler.removeCallbacks(clockTicker)
        focusMusic?.release()
        focusMusic = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        AppReviewPrompt.cancelHomeStayPrompt()
        clockHandler.removeCallbacks(clockTicker)
        try {
            // Playback pauses when the fragment is paused, and onResume starts it again. As in
            // playNoise, an IllegalStateException from a player in an invalid state is ignored.
            if (focusMusic?.isPlaying == true) {
                focusMusic?.pause()
            }
        } catch (_: IllegalStateException) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting keeps a single ticker chain, even if onResume runs without a
        // matching onPause.
        clockHandler.removeCallbacks(clockTicker)
        clockHandler.post(clockTicker)
        // The stop label means the track was playing when the fragment was paused.
        if (bind.musicStart.text.toString().equals(getString(R.string.stop), ignoreCase = true)) {
            focusMusic?.start()
        }
        activity?.let { AppReviewPrompt.scheduleHomeStayPrompt(it) }
    }
}
