package com.seltano.notes

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.seltano.R
import com.seltano.launchMain
import com.seltano.notes.games.GameUnlockStore
import com.seltano.notes.games.RelaxGameView
import com.seltano.notes.games.SwipeGameGrid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotesFeedFragmentTest {

    private val activity = launchMain()
    private val view: View = run {
        activity.findViewById<View>(R.id.navigation_notes).performClick()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun bubblesPopOncePerSwipeAndTap() {
        val grid = view.findViewById<SwipeGameGrid>(R.id.bubbleGrid)
        val first = grid.getChildAt(0)
        val fourth = grid.getChildAt(3)
        val y = (first.top + first.bottom) / 2f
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
    fun lockedGameStaysLockedWithoutAdAndOpensOnGrant() {
        val spinner = 4 + RelaxGameView.Game.SPINNER.ordinal
        view.findViewById<TabLayout>(R.id.gameTabLayout).getTabAt(spinner)!!.select()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        view.findViewById<View>(R.id.gameUnlockButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        assertEquals(activity.getString(R.string.unlock_ad_disabled), text(R.id.gameLockMessage))
        GameUnlockStore(activity).grant(GameUnlockStore.SPINNER_ID, "receipt")
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, view.findViewById<View>(R.id.gameLockOverlay).visibility)
        assertEquals(activity.getString(R.string.unlock_remaining, 60L), text(R.id.gameUnlockRemaining))
    }
}
