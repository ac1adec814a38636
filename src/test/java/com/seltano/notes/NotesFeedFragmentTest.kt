/*
 * Robolectric tests for the notes tab: small relaxation games behind a TabLayout, with bubbles,
 * tiles, breathing and fish, then the RelaxGameView games from tab 4 on. Each test opens the tab
 * from the main screen and keeps its root view. Games are driven by raw touch events, clicks,
 * accessibility clicks and tab selection, and time moves by idling the main looper. Locked games
 * open only after GameUnlockStore.grant. The tests check that a receipt is accepted only once, and
 * that an unlock shows sixty minutes left and lapses when the system clock moves sixty minutes.
 * They also check that the unlock button alone leaves the game locked.
 */
package com.seltano.notes

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.seltano.R
import com.seltano.launchMain
import com.seltano.notes.games.GameUnlockStore
import com.seltano.notes.games.RelaxGameView
import com.seltano.notes.games.SwipeGameGrid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// Instrumented so that the unlock store reads the test clock.
@Config(instrumentedPackages = ["com.seltano.notes.games"])
class NotesFeedFragmentTest {

    private val activity = launchMain()
    /**
     * Idling after the click lets navigation commit before the page's view is read.
     */
    private val view: View = run {
        activity.findViewById<View>(R.id.navigation_notes).performClick()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun bubblesPopOncePerSwipeAndTap() {
        // A swipe at row height runs from the first bubble out to the fourth and back again. Four
        // bubbles pop on the way out and none on the way back, and a later click on an already
        // popped bubble leaves the count at 4.
        val grid = view.findViewById<SwipeGameGrid>(R.id.bubbleGrid)
        val first = grid.getChildAt(0)
        val fourth = grid.getChildAt(3)
        val y = (first.top + first.bottom) / 2f
        // All four events share one down time and one event time.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(
            MotionEvent.ACTION_DOWN to first.left + 2f,
            MotionEvent.ACTION_MOVE to fourth.right - 2f,
            MotionEvent.ACTION_MOVE to first.left + 2f,
            MotionEvent.ACTION_UP to first.left + 2f,
        )) grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        assertEquals(activity.getString(R.string.decompress_bubble_count, 4), text(R.id.bubbleCounter))
        first.performClick()
        assertEquals(activity.getString(R.string.decompress_bubble_count, 4), text(R.id.bubbleCounter))
    }

    @Test
    fun tilesCountHitsAndFishKnocksByHandAndAuto() {
        val tabs = view.findViewById<TabLayout>(R.id.gameTabLayout)
        tabs.getTabAt(1)!!.select()
        // A click on the third tile counts one hit.
        view.findViewById<SwipeGameGrid>(R.id.tileGrid).getChildAt(2).performClick()
        assertEquals(activity.getString(R.string.decompress_tile_count, 1), text(R.id.tileCounter))
        tabs.getTabAt(3)!!.select()
        // One knock by hand, then a second of auto knocking; a count of 3 means the auto mode
        // added two knocks.
        view.findViewById<View>(R.id.fishHitArea).performClick()
        view.findViewById<android.widget.CompoundButton>(R.id.fishAuto).isChecked = true
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.decompress_fish_count, 3), text(R.id.fishCounter))
        // Leaving for the first tab stops auto knocking, so two more seconds leave the count at 3.
        tabs.getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.decompress_fish_count, 3), text(R.id.fishCounter))
    }

    @Test
    fun breathingOpensOnlyWhenUnlocked() {
        view.findViewById<TabLayout>(R.id.gameTabLayout).getTabAt(2)!!.select()
        // While locked, the breathe button is gone and the lock overlay is shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.breatheButton).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.breatheLockOverlay).visibility)
        GameUnlockStore(activity).grant(GameUnlockStore.BREATH_ID, "receipt")
        // A second of idling lets the page pick up the grant without reopening the tab.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.findViewById<View>(R.id.breatheButton).performClick()
        assertEquals(activity.getString(R.string.decompress_breath_inhale), text(R.id.breatheOrbLabel))
    }

    private val gameView get() = view.findViewById<RelaxGameView>(R.id.extraGameView)

    private fun select(game: RelaxGameView.Game) {
        // The game tabs come after the four fixed tabs, so a game's ordinal plus 4 is its tab
        // index.
        view.findViewById<TabLayout>(R.id.gameTabLayout).getTabAt(4 + game.ordinal)!!.select()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The result says whether the view handled the click; a locked game returns false.
     */
    private fun tap() = gameView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)

    @Test
    fun eggCooksBeforeServingAndSandStopsAtEightRows() {
        select(RelaxGameView.Game.EGG)
        // The extra games hide the bubble panel.
        assertEquals(View.GONE, view.findViewById<View>(R.id.bubblePanel).visibility)
        tap()
        tap()
        assertEquals(activity.getString(R.string.game_egg_cooking), text(R.id.extraGameCounter))
        // Two taps start cooking; after seven seconds the egg is ready, and a third tap serves it.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.game_egg_ready), text(R.id.extraGameCounter))
        tap()
        assertEquals(activity.getString(R.string.game_egg_served), text(R.id.extraGameCounter))

        GameUnlockStore(activity).grant(GameUnlockStore.SAND_ID, "receipt")
        select(RelaxGameView.Game.SAND)
        // Nine taps, one more than the eight rows, end on the done message.
        repeat(9) { tap() }
        assertEquals(activity.getString(R.string.game_sand_done), text(R.id.extraGameCounter))
    }

    @Test
    fun lockedGameStaysLockedWithoutAdAndOpensOnGrant() {
        select(RelaxGameView.Game.SPINNER)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        assertFalse(tap())
        // The unlock button does not unlock here: the overlay stays and the ad-disabled message is
        // shown.
        view.findViewById<View>(R.id.gameUnlockButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        assertEquals(activity.getString(R.string.unlock_ad_disabled), text(R.id.gameLockMessage))
        val store = GameUnlockStore(activity)
        // A grant succeeds once; a second grant while the unlock is active returns false.
        assertTrue(store.grant(GameUnlockStore.SPINNER_ID, "receipt"))
        assertFalse(store.grant(GameUnlockStore.SPINNER_ID, "other"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        // A fresh unlock shows 60 minutes remaining.
        assertEquals(activity.getString(R.string.unlock_remaining, 60L), text(R.id.gameUnlockRemaining))

        // Sixty minutes later the unlock lapses and the overlay returns.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(60))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        // A receipt already used is refused even after expiry, while a new receipt is accepted.
        assertFalse(store.grant(GameUnlockStore.SPINNER_ID, "receipt"))
        assertTrue(store.grant(GameUnlockStore.SPINNER_ID, "next"))
    }
}
