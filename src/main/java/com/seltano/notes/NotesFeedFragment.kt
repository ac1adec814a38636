/*
 * Hosts a set of small relaxation games: four built-in panels (bubbles, tiles, breathing orb, fish
 * knocking) and every RelaxGameView game, which share one panel. Tab selection drives showPanel,
 * which stops running activities, fades in the chosen panel and calls refreshAccess. refreshAccess
 * reads GameUnlockStore to lock or unlock the breath panel and the extra games. requestUnlock
 * starts a RewardVideoRequest whose callbacks refresh the lock UI. A once-a-second tick runs the
 * same refresh while resumed. Counters live in fragment fields and survive view recreation, but
 * only the selected index goes into the saved state. Sounds come from one SoundPool and play only
 * once they are loaded, with sound enabled and the fragment resumed.
 */
package com.seltano.notes

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.seltano.R
import com.seltano.databinding.FragmentNotesFeedBinding
import com.seltano.notes.games.GameUnlockStore
import com.seltano.notes.games.RelaxGameView
import com.seltano.tts.RewardVideoRequest
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import java.util.UUID

class NotesFeedFragment : Fragment() {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView; b throws once it is null, so
     * delayed callbacks check _b first.
     */
    private var _b: FragmentNotesFeedBinding? = null
    private val b get() = _b!!
    /**
     * These game counters are fragment fields, not view state, so they outlive a view rebuild
     * within the same fragment instance.
     */
    private var bubbleHits = 0
    /**
     * One hit count per tile, sized to the six tiles built in populateTileGrid.
     */
    private var tileHits = IntArray(6)
    /**
     * Popped flag per bubble, sized to the twelve cards built in populateBubbleGrid, so rebuilt
     * cards keep their popped look.
     */
    private var poppedBubbles = BooleanArray(12)
    private var breathRounds = 0
    private var breathAnimating = false
    private var fishHits = 0
    private var frying = false
    /**
     * Stream id of the looping fry sound from SoundPool.play; 0 means no stream is playing.
     */
    private var fryStream = 0
    /**
     * Index into gameTabs: 0 to 3 are the built-in panels, and 4 and above map to
     * RelaxGameView.Game.entries[index - 4].
     */
    private var selectedGame = 0
    /**
     * At most one reward request is kept; its id lets the callbacks ignore requests that have
     * since been replaced.
     */
    private var rewardRequest: RewardVideoRequest? = null
    /**
     * String resource shown as the lock message after a request finishes on the current game;
     * cleared on every panel change and new request.
     */
    private var unlockError: Int? = null
    private lateinit var unlockStore: GameUnlockStore
    private val accessHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second only while the view exists and the fragment is resumed, so lock
     * icons and remaining minutes follow the unlock time as it runs out.
     */
    private val accessTick = object : Runnable {
        override fun run() {
            if (_b != null && isResumed) {
                refreshAccess()
                accessHandler.postDelayed(this, 1_000)
            }
        }
    }

    /**
     * Six card colours; bubbles cycle through them by index and tiles shift through them as they
     * are hit.
     */
    private val palette = intArrayOf(
        0xFFC0EFE9.toInt(), 0xFFA8D8FF.toInt(), 0xFFFFD8A8.toInt(),
        0xFFBDE7A4.toInt(), 0xFFF8C7DC.toInt(), 0xFFD9CCFF.toInt(),
    )

    private var soundPool: SoundPool? = null
    private var soundWood = 0
    private var soundBubble = 0
    private var soundTile = 0
    private var soundBreath = 0
    private var soundPiano = 0
    private var soundFry = 0
    /**
     * Sound ids whose load has finished successfully; playSound skips any id not in here, so taps
     * before loading are silent.
     */
    private val loadedSounds = mutableSetOf<Int>()
    /**
     * Playback rate per index, where 1f is the sample's own pitch and larger values raise it.
     * Callers index it by tile (0 to 5) and by the RelaxGameView feedback step, so steps must stay
     * within 0 to 6.
     */
    private val pianoRates = floatArrayOf(1f, 1.12246f, 1.25992f, 1.33484f, 1.49831f, 1.68179f, 1.88775f)

    /**
     * Pairs a tab's title resource with the panel that tab shows.
     */
    data class GameTab(val titleRes: Int, val panel: View)

    // The first four tabs are the built-in panels; every RelaxGameView game follows, sharing one panel.
    private val gameTabs: List<GameTab>
        get() = listOf(
            GameTab(R.string.decompress_game_bubble, b.bubblePanel),
            GameTab(R.string.decompress_game_tiles, b.tilePanel),
            GameTab(R.string.decompress_game_breath, b.breathePanel),
            GameTab(R.string.decompress_game_fish, b.fishPanel),
        ) + RelaxGameView.Game.entries.map { GameTab(it.title, b.extraGamePanel) }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        _b = FragmentNotesFeedBinding.inflate(i, c, false)
        return b.root
    }

    /**
     * The order matters here: unlockStore must exist before showPanel reaches refreshAccess.
     * Sounds are set up before the listeners that use them. Tabs are built before showPanel
     * selects one.
     */
    override fun onViewCreated(v: View, s: Bundle?) {
        val ctx = requireContext()
        unlockStore = GameUnlockStore(ctx)
        b.gameUnlockButton.setOnClickListener { requestUnlock() }
        b.breatheUnlockButton.setOnClickListener { requestUnlock("breath") }
        val prefs = ctx.getSharedPreferences("relax_games", Context.MODE_PRIVATE)
        b.gameSound.isChecked = prefs.getBoolean("sound", true)
        b.gameHaptics.isChecked = prefs.getBoolean("haptics", true)
        // The custom game view keeps its own haptics flag, so the saved value is pushed to it here
        // and on every toggle. The built-in games read the switch directly in haptic().
        b.extraGameView.hapticsEnabled = b.gameHaptics.isChecked
        setupSounds()
        b.gameSound.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean("sound", checked).apply()
            // autoPause also pauses the looping fry stream. updateFryingSound then stops it
            // because sound is now off. Turning sound back on restarts it if cooking is still in
            // progress.
            if (!checked) soundPool?.autoPause()
            updateFryingSound()
        }
        b.gameHaptics.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean("haptics", checked).apply()
            b.extraGameView.hapticsEnabled = checked
        }
        // A null step plays the tile tap; any other step plays the piano sample at
        // pianoRates[step].
        b.extraGameView.onFeedback = { step ->
            if (step == null) playSound(soundTile, .4f) else playSound(soundPiano, .7f, pianoRates[step])
        }
        b.extraGameView.onCooking = { cooking -> frying = cooking; updateFryingSound() }
        // The counter text depends on the active game. EGG ignores count and shows the view's
        // statusText. SAND shows its done text at exactly 8. Every other game shows the plain
        // count.
        b.extraGameView.onProgress = { count ->
            b.extraGameCounter.text = when (b.extraGameView.game) {
                RelaxGameView.Game.EGG -> getString(b.extraGameView.getStatusText())
                RelaxGameView.Game.SAND -> if (count == 8) getString(R.string.game_sand_done)
                    else getString(R.string.game_sand_count, count)
                else -> getString(R.string.game_count, count)
            }
        }
        b.extraGameReset.setOnClickListener { b.extraGameView.reset() }
        b.bubbleGrid.squareCells = true
        populateBubbleGrid()
        populateTileGrid()
        updateCounters()

        // Clearing poppedBubbles before rebuilding makes every new card start unpopped.
        b.bubbleResetButton.setOnClickListener {
            bubbleHits = 0; poppedBubbles.fill(false); populateBubbleGrid(); updateCounters()
        }
        b.tileResetButton.setOnClickListener {
            tileHits.fill(0); populateTileGrid(); updateCounters()
        }
        val breath = View.OnClickListener {
            // Toggles the session. A running session is stopped, and stopBreathing resets the
            // labels itself. A stopped one is marked running and begins with an inhale phase.
            breathAnimating = if (breathAnimating) { stopBreathing(); false } else true
            if (breathAnimating) {
                b.breatheButton.setText(R.string.game_breath_stop)
                breathePhase(true)
            }
        }
        b.breatheButton.setOnClickListener(breath)
        b.breatheOrb.setOnClickListener(breath)
        b.fishHitArea.setOnClickListener { knockFish() }
        b.fishResetButton.setOnClickListener { fishHits = 0; updateCounters() }
        // Removing the callback first means switching the toggle on never leaves two auto-knock
        // loops posted.
        b.fishAuto.setOnCheckedChangeListener { _, checked ->
            b.root.removeCallbacks(autoKnock)
            if (checked) b.root.post(autoKnock)
        }
        setupTabs()
        // The count covers the four built-in panels plus every RelaxGameView game.
        b.gameChooser.text = getString(R.string.game_choose, gameTabs.size)
        b.gameChooser.setOnClickListener {
            // Locked games get the locked label but remain selectable; picking one shows its lock
            // overlay.
            val names = gameTabs.mapIndexed { index, tab ->
                val unlockId = unlockIdForTab(index)
                if (unlockId != null && unlockStore.remaining(unlockId) == 0L)
                    getString(R.string.unlock_list_locked, getString(tab.titleRes))
                else getString(tab.titleRes)
            }.toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setSingleChoiceItems(names, selectedGame) { dialog, which ->
                    b.gameTabLayout.getTabAt(which)?.select()
                    dialog.dismiss()
                }.show()
        }
        // Uses the saved index when there is one. Otherwise it uses the selectedGame field: 0 on
        // first creation, or the last shown panel if only the view was rebuilt.
        showPanel(s?.getInt("selectedGame", 0) ?: selectedGame)
    }

    /**
     * Clearing listeners and tabs first keeps repeated calls from adding duplicates.
     */
    private fun setupTabs() {
        b.gameTabLayout.setInlineLabel(true)
        b.gameTabLayout.clearOnTabSelectedListeners()
        b.gameTabLayout.removeAllTabs()
        gameTabs.forEach { b.gameTabLayout.addTab(b.gameTabLayout.newTab().setText(it.titleRes)) }
        b.gameTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPanel(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun showPanel(index: Int) {
        // Clamps high indices so a saved index past the end lands on the last tab; negative values
        // are not clamped.
        selectedGame = index.coerceAtMost(gameTabs.lastIndex)
        val tab = b.gameTabLayout.getTabAt(selectedGame)
        // Selecting an unselected tab fires onTabSelected, which re-enters showPanel with the same
        // index and does the real work. Returning here keeps that work from running twice.
        if (tab != null && !tab.isSelected) {
            tab.select()
            return
        }
        stopActivities()
        unlockError = null
        val active = gameTabs[selectedGame].panel
        gameTabs.forEach {
            // Cancels any fade still running on each panel, so only the active panel animates.
            it.panel.animate().cancel()
            it.panel.visibility = if (it.panel === active) View.VISIBLE else View.GONE
        }
        active.alpha = 0f
        active.animate()
            .alpha(1f)
            .setDuration(resources.getInteger(R.integer.motion_duration_medium).toLong())
            .start()
        // Index 4 and above selects a RelaxGameView game; for example, index 5 selects entries[1]
        // and loads its tip into the shared panel.
        if (selectedGame >= 4) {
            val game = RelaxGameView.Game.entries[selectedGame - 4]
            b.extraGameTip.setText(game.tip)
            b.extraGameView.select(game)
        }
        refreshAccess()
    }

    /**
     * Updates the lock icon on every tab, then the lock UI of the shown panel. Only the breath
     * panel (2) and the extra games (4 and above) have such UI. Panels 0, 1 and 3 stop after the
     * icons.
     */
    private fun refreshAccess() {
        val binding = _b ?: return
        gameTabs.indices.forEach { index ->
            val id = unlockIdForTab(index)
            // A tab is locked only when it has an unlock id and no time remains; tabs with a null
            // id are never locked.
            val locked = id != null && unlockStore.remaining(id) == 0L
            val tabView = b.gameTabLayout.getTabAt(index)
            if (tabView != null) {
                if (locked) tabView.setIcon(R.drawable.ic_game_lock)
                else tabView.setIcon(null)
            }
        }
        if (selectedGame == 2) {
            val unlocked = unlockStore.remaining("breath") > 0L
            // If the unlock runs out mid-session, a running breathing animation is stopped.
            if (!unlocked && breathAnimating) stopBreathing()
            binding.breatheOrb.isEnabled = unlocked
            binding.breatheOrb.alpha = if (unlocked) 1f else .55f
            binding.breatheButton.isEnabled = unlocked
            binding.breatheButton.visibility = if (unlocked) View.VISIBLE else View.GONE
            binding.breatheLockOverlay.visibility = if (unlocked) View.GONE else View.VISIBLE
            // Stays disabled while an unfinished request exists and this panel is the one being
            // shown.
            binding.breatheUnlockButton.isEnabled = !hasPendingUnlock("breath")
            binding.breatheUnlockButton.setText(unlockButtonText())
            return
        }
        if (selectedGame < 4) return
        val game = binding.extraGameView.game
        val id = GameUnlockStore.id(game)
        // A game whose id is null needs no unlock and counts as unlocked; remaining matters only
        // when an id exists.
        val remaining = id?.let { unlockStore.remaining(it) } ?: 0L
        val unlocked = id == null || remaining > 0L
        binding.extraGameView.playEnabled = unlocked
        binding.extraGameView.importantForAccessibility =
            if (unlocked) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The game view is in the foreground only while the fragment is resumed and the game is
        // unlocked.
        binding.extraGameView.setForeground(isResumed && unlocked)
        binding.extraGameReset.isEnabled = unlocked
        binding.gameLockOverlay.visibility = if (unlocked) View.GONE else View.VISIBLE
        binding.gameUnlockRemaining.visibility =
            if (id != null && unlocked) View.VISIBLE else View.GONE
        // For example, 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2 minutes, and 1 ms gives
        // 1.
        if (id != null && unlocked) {
            // Remaining time is shown in whole minutes, rounded up.
            binding.gameUnlockRemaining.text = getString(
                R.string.unlock_remaining,
                (remaining + 59_999L) / 60_000L,
            )
        }
        if (!unlocked && id != null) {
            binding.gameLockTitle.setText(game.title)
            binding.gameUnlockButton.isEnabled = !hasPendingUnlock(id)
            binding.gameUnlockButton.setText(unlockButtonText())
            // Shows the error from the last finished request on this game, or the default
            // description when there is none.
            binding.gameLockMessage.setText(unlockError ?: R.string.unlock_description)
        }
    }

    /**
     * Maps a tab index to its unlock id: 2 is "breath", and 4 and above use GameUnlockStore.id,
     * which may be null. Anything else, including indices past the games, gives null.
     */
    private fun unlockIdForTab(index: Int): String? = when {
        index == 2 -> "breath"
        index >= 4 -> RelaxGameView.Game.entries.getOrNull(index - 4)?.let(GameUnlockStore::id)
        else -> null
    }

    /**
     * Same mapping as unlockIdForTab, but for the current selection, reading the game from the
     * extra game view.
     */
    private fun currentUnlockId(): String? = when {
        selectedGame == 2 -> "breath"
        selectedGame >= 4 ->
            GameUnlockStore.id(b.extraGameView.game)
        else -> null
    }

    /**
     * True only while a request is unfinished and the given id matches the currently shown game's
     * unlock id.
     */
    private fun hasPendingUnlock(id: String): Boolean =
        rewardRequest?.let { it.state != RewardVideoRequest.State.FINISHED && currentUnlockId() == id } == true

    /**
     * Any unfinished request counts, whichever game it was started from.
     */
    private fun hasAnyPendingUnlock(): Boolean =
        rewardRequest?.state?.let { it != RewardVideoRequest.State.FINISHED } == true

    /**
     * Used by the shared extra-game unlock button; it does nothing for games without an unlock id.
     */
    private fun requestUnlock() {
        val binding = _b ?: return
        val id = GameUnlockStore.id(binding.extraGameView.game) ?: return
        requestUnlock(id)
    }

    /**
     * A null or finished request shows the plain watch label.
     */
    private fun unlockButtonText(): Int = when (rewardRequest?.state) {
        RewardVideoRequest.State.LOADING -> R.string.unlock_loading
        RewardVideoRequest.State.SHOWING, RewardVideoRequest.State.VERIFYING ->
            R.string.unlock_verifying
        else -> R.string.unlock_watch
    }

    private fun requestUnlock(id: String) {
        // Does nothing when time remains for this id or another request is still running.
        if (unlockStore.remaining(id) > 0L || hasAnyPendingUnlock()) return
        unlockError = null
        val requestId = UUID.randomUUID().toString()
        // Captures the store and only a weak reference to the fragment, so the callbacks do not
        // keep a destroyed fragment alive. The grant callback still reaches the store.
        val store = unlockStore
        val fragment = WeakReference(this)
        val request = RewardVideoRequest(
            requireActivity(),
            requestId,
            { store.grant(id, requestId) },
            { state, error ->
                fragment.get()?.takeIf { active -> active._b != null }?.apply {
                    if (rewardRequest?.id != requestId) return@apply
                    // On FINISHED the request is dropped, and its error is kept only if the user
                    // is still on the game it was for.
                    if (state == RewardVideoRequest.State.FINISHED) {
                        rewardRequest = null
                        if (currentUnlockId() == id) unlockError = error
                    }
                    // Refreshing on every state change keeps the button label in step with the
                    // request's state.
                    refreshAccess()
                }
            },
        )
        // Stored before load, so a state callback that arrives from within load already passes the
        // id check.
        rewardRequest = request
        request.load("YOUR_REWARD_AD_SLOT_ID")
    }

    /**
     * Only the panel index is saved; the game counters are not.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("selectedGame", selectedGame)
        super.onSaveInstanceState(outState)
    }

    /**
     * Removing before posting keeps a single tick loop running.
     */
    override fun onResume() {
        super.onResume()
        accessHandler.removeCallbacks(accessTick)
        accessHandler.post(accessTick)
    }

    /**
     * Stops the tick and any running game activity, and pauses sounds while the fragment is not
     * resumed.
     */
    override fun onPause() {
        accessHandler.removeCallbacks(accessTick)
        rewardRequest?.cancelLoading()
        stopActivities()
        soundPool?.autoPause()
        super.onPause()
    }

    /**
     * Everything here still uses b: it detaches the request, clears the callbacks that reference
     * the fragment and cancels animations whose end actions touch the binding. It then releases
     * the pool. Only after that is _b cleared.
     */
    override fun onDestroyView() {
        accessHandler.removeCallbacks(accessTick)
        rewardRequest?.detachUi()
        rewardRequest?.cancelLoading()
        rewardRequest = null
        stopActivities()
        b.extraGameView.onFeedback = null
        b.extraGameView.onProgress = null
        b.extraGameView.onCooking = null
        cancelAnimations(b.root)
        tileCards.clear()
        soundPool?.release()
        soundPool = null
        loadedSounds.clear()
        _b = null
        super.onDestroyView()
    }
    /**
     * Tile cards currently in the grid; refilled by populateTileGrid and cleared with the view.
     */
    private val tileCards = mutableListOf<MaterialCardView>()

    /**
     * Rebuilds all twelve bubble cards, restoring the popped ones from poppedBubbles at the popped
     * scale and alpha.
     */
    private fun populateBubbleGrid() {
        cancelAnimations(b.bubbleGrid)
        b.bubbleGrid.removeAllViews()
        repeat(12) { i ->
            val card = card(72, palette[i % palette.size])
            card.isSelected = poppedBubbles[i]
            if (card.isSelected) {
                card.scaleX = .8f; card.scaleY = .8f; card.alpha = .3f
            }
            card.contentDescription = getString(
                if (card.isSelected) R.string.game_bubble_popped
                else R.string.game_bubble_accessibility,
                i + 1,
            )
            card.setOnClickListener {
                // A popped bubble ignores further taps, so bubbleHits counts each bubble at most
                // once.
                if (card.isSelected) return@setOnClickListener
                card.isSelected = true
                poppedBubbles[i] = true
                bubbleHits++
                card.contentDescription = getString(R.string.game_bubble_popped, i + 1)
                haptic(card)
                // Pitch rises slightly with the index: bubble 0 plays at .94 and bubble 11 at .94
                // + 11 × .012 = 1.072.
                playSound(soundBubble, .8f, .94f + i * .012f)
                card.animate().scaleX(.8f).scaleY(.8f).alpha(.3f)
                    .setDuration(resources.getInteger(R.integer.motion_duration_short).toLong())
                    .start()
                updateCounters()
            }
            b.bubbleGrid.addView(card)
            // The card's width is only known after layout. If layout is already done, the radius
            // is set now. Otherwise a one-shot listener sets it to half the width.
            if (ViewCompat.isLaidOut(card) && !card.isLayoutRequested) {
                card.radius = card.width / 2f
            } else {
                card.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removes itself so later relayouts keep the radius set here.
                        v.removeOnLayoutChangeListener(this)
                        card.radius = card.width / 2f
                    }
                })
            }
        }
    }

    /**
     * Rebuilds the six tiles, each showing its number and its stored hit count.
     */
    private fun populateTileGrid() {
        cancelAnimations(b.tileGrid)
        b.tileGrid.removeAllViews(); tileCards.clear()
        repeat(6) { i ->
            val text = TextView(requireContext()).apply {
                gravity = Gravity.CENTER
                setTextColor(0xFF304140.toInt())
                textSize = 17f
                this.text = getString(R.string.game_tile_hits, i + 1, tileHits[i])
            }
            val card = card(92, palette[i]).apply { addView(text, ViewGroup.LayoutParams(-1, -1)) }
            card.setOnClickListener {
                tileHits[i]++
                text.text = getString(R.string.game_tile_hits, i + 1, tileHits[i])
                // The colour shifts by one palette slot per hit; for example, tile 2 after 5 hits
                // uses palette[(2 + 5) % 6] = palette[1].
                card.setCardBackgroundColor(palette[(i + tileHits[i]) % palette.size])
                haptic(card)
                playSound(soundPiano, .65f, pianoRates[i])
                // Even tiles start tilted -4 degrees and odd ones +4, then spring back to upright.
                bounce(card, .9f, if (i % 2 == 0) -4f else 4f)
                updateCounters()
            }
            tileCards += card
            b.tileGrid.addView(card)
        }
    }

    /**
     * Converts dp to pixels, truncating; for example, 22 at density 2.625 gives 57.75, which
     * becomes 57.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    /**
     * Width 0 with column weight 1 makes the cards share a row's width equally; the height is
     * fixed in dp.
     */
    private fun card(heightDp: Int, color: Int): MaterialCardView {
        return MaterialCardView(requireContext()).apply {
            radius = dp(22).toFloat(); cardElevation = 0f; strokeWidth = dp(1)
            strokeColor = ContextCompat.getColor(context, R.color.zen_stroke)
            setCardBackgroundColor(color)
            layoutParams = GridLayout.LayoutParams().apply {
                width = 0; height = dp(heightDp)
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                setMargins(dp(6), dp(6), dp(6), dp(6))
            }
            isClickable = true; isFocusable = true
        }
    }

    /**
     * Runs one breath phase. Its end action starts the opposite phase, and each completed exhale
     * adds one round. The chain stops once breathing is turned off, the fragment leaves resumed or
     * another panel is selected.
     */
    private fun breathePhase(inhale: Boolean) {
        if (!breathAnimating || !isResumed || selectedGame != 2) return
        b.breatheOrbLabel.setText(if (inhale) R.string.decompress_breath_inhale else R.string.decompress_breath_exhale)
        b.breatheOrb.contentDescription = getString(b.breatheOrbLabel.text.toString().let { if (inhale) R.string.decompress_breath_inhale else R.string.decompress_breath_exhale })
        haptic(b.breatheOrb)
        playSound(soundBreath, .3f, if (inhale) 1f else .88f)
        val scale = if (inhale) 1.18f else .8f
        b.breatheOrb.animate().scaleX(scale).scaleY(scale)
            .setDuration(resources.getInteger(if (inhale) R.integer.game_breath_inhale else R.integer.game_breath_exhale).toLong())
            .withEndAction {
                // The end action may run after the view is gone or breathing has been stopped, so
                // both are checked first.
                if (_b == null || !breathAnimating) return@withEndAction
                if (!inhale) { breathRounds++; updateCounters() }
                breathePhase(!inhale)
            }.start()
    }

    private fun stopBreathing() {
        breathAnimating = false
        // Clears the end action, cancels the scale animation and puts the orb back at its resting
        // .8 scale with idle labels.
        b.breatheOrb.animate().withEndAction(null).cancel()
        b.breatheOrb.scaleX = .8f; b.breatheOrb.scaleY = .8f
        b.breatheOrbLabel.setText(R.string.game_breath_idle); b.breatheOrb.contentDescription = getString(R.string.decompress_breath_action)
        b.breatheButton.setText(R.string.decompress_breath_action)
    }
    /**
     * Each knock bumps the counter and restarts the ripple and echo animations from their start
     * values, so quick taps replay them from the beginning.
     */
    private fun knockFish() {
        fishHits++
        updateCounters()
        haptic(b.fishHitArea)
        playSound(soundWood, .9f)
        bounce(b.fishBody, .9f)
        b.fishRipple.animate().cancel()
        b.fishRipple.scaleX = .55f
        b.fishRipple.scaleY = .55f
        b.fishRipple.alpha = .8f
        b.fishRipple.animate().scaleX(1.15f).scaleY(1.15f).alpha(0f)
            .setDuration(resources.getInteger(R.integer.motion_duration_large).toLong()).start()
        b.fishEcho.animate().cancel()
        b.fishEcho.translationY = 0f
        b.fishEcho.alpha = 1f
        b.fishEcho.animate().translationY(-dp(30).toFloat()).alpha(0f)
            .setDuration(resources.getInteger(R.integer.motion_duration_large).toLong()).start()
    }
    /**
     * Knocks, then reposts itself at the configured interval. It stops as soon as the view is
     * gone, the fragment is not resumed, panel 3 is not shown or the auto switch is off.
     */
    private val autoKnock = object : Runnable { override fun run() { val c = _b ?: return; if (isResumed && selectedGame == 3 && c.fishAuto.isChecked) { knockFish(); c.root.postDelayed(this, resources.getInteger(R.integer.game_auto_knock_interval).toLong()) } } }
    /**
     * Snaps the view to the given scale and tilt, then springs it back to normal with overshoot.
     */
    private fun bounce(view: View, scale: Float, rotation: Float = 0f) {
        view.animate().cancel(); view.scaleX = scale; view.scaleY = scale; view.rotation = rotation
        view.animate().scaleX(1f).scaleY(1f).rotation(0f)
            .setInterpolator(OvershootInterpolator(1.6f))
            .setDuration(resources.getInteger(R.integer.motion_duration_medium).toLong()).start()
    }
    /**
     * Called from showPanel, onPause and onDestroyView, so it needs the binding. Unchecking
     * fishAuto also fires its listener, which removes autoKnock.
     */
    private fun stopActivities() { b.extraGameView.setForeground(false); stopBreathing(); b.fishAuto.isChecked = false; b.root.removeCallbacks(autoKnock) }
    private fun updateCounters() {
        // All twelve bubbles popped shows the done text instead of the count.
        b.bubbleCounter.text = if (bubbleHits == 12) getString(R.string.game_bubble_done) else getString(R.string.decompress_bubble_count, bubbleHits)
        b.tileCounter.text = getString(R.string.decompress_tile_count, tileHits.sum())
        b.breatheCounter.text = getString(R.string.decompress_breath_count, breathRounds)
        b.fishCounter.text = getString(R.string.decompress_fish_count, fishHits)
    }
    /**
     * Cancels animations and clears end actions on the view and, recursively, on every descendant.
     */
    private fun cancelAnimations(view: View) {
        view.animate().withEndAction(null).cancel()
        if (view is ViewGroup) repeat(view.childCount) { cancelAnimations(view.getChildAt(it)) }
    }
    /**
     * Reads the haptics switch on every call, so toggling it takes effect at once.
     */
    private fun haptic(view: View) { if (b.gameHaptics.isChecked) view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK) }

    private fun setupSounds() {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // Allows up to eight simultaneous streams. Load results count only when they come from the
        // current pool and report status 0. A finished fry load starts the loop if cooking is
        // already in progress.
        soundPool = SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attrs).build().apply {
            setOnLoadCompleteListener { pool, sound, status ->
                if (pool === soundPool && status == 0) {
                    loadedSounds += sound
                    if (sound == soundFry) updateFryingSound()
                }
            }
        }
        // load returns ids at once, but they play only after the load listener adds them to
        // loadedSounds.
        soundWood = soundPool!!.load(requireContext(), R.raw.sfx_wood_fish, 1)
        soundBubble = soundPool!!.load(requireContext(), R.raw.sfx_bubble_pop, 1)
        soundTile = soundPool!!.load(requireContext(), R.raw.sfx_tile_tap, 1)
        soundBreath = soundPool!!.load(requireContext(), R.raw.sfx_breath, 1)
        soundPiano = soundPool!!.load(requireContext(), R.raw.sfx_piano_c4, 1)
        soundFry = soundPool!!.load(requireContext(), R.raw.sfx_frying, 1)
    }
    /**
     * Plays once with priority 1 and no loop, only when the view exists, sound is on, the sample
     * is loaded and the fragment is resumed.
     */
    private fun playSound(sound: Int, volume: Float, rate: Float = 1f) {
        if (_b != null && b.gameSound.isChecked && sound in loadedSounds && isResumed) {
            soundPool?.play(sound, volume, volume, 1, 0, rate)
        }
    }
    /**
     * Stops any current fry stream first, then starts a new endless loop (-1) at .25 volume only
     * if every condition holds. Each call therefore either restarts the loop or leaves it stopped.
     */
    private fun updateFryingSound() {
        if (fryStream != 0) soundPool?.stop(fryStream)
        fryStream = 0
        if (_b == null || !frying || !isResumed || !b.gameSound.isChecked || soundFry !in loadedSounds) return
        fryStream = soundPool?.play(soundFry, .25f, .25f, 0, -1, 1f) ?: 0
    }
}
