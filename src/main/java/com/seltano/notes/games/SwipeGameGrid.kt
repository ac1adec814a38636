/*
 * Turns one continuous drag across a GridLayout into clicks on the child cells it passes over,
 * with at most one click per cell per gesture. The grid intercepts every touch, so onTouchEvent
 * resets state on down and feeds each historical and current move point into cross. On up or
 * cancel it clears state again. cross samples the straight segment from the last point to the new
 * one and hit-tests each sample against child bounds, recording hits in the visited index set
 * shared across the gesture. onMeasure can force square cells before GridLayout measures.
 */
package com.seltano.notes.games

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridLayout
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Grid that routes touches to its child cells.
 * SWIPE across cells to click each crossed cell once in a single continuous stroke.
 *
 * This view DOES NOT own any board state — it is purely a gesture router;
 * what a click on a cell does is up to the cell's own click listener.
 */
class SwipeGameGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GridLayout(context, attrs) {

    // When true, each cell's height is set to the column width minus its
    // horizontal margins, so cells render square.
    var squareCells: Boolean = false

    // Track which cells were already tapped during the current drag
    private val visited = mutableSetOf<Int>()

    // Last pointer position; start of the next interpolated segment.
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Heights are written into the children's layout params before super.onMeasure so GridLayout
     * measures with them. For example, width 600 with padding 20+20 and 4 columns gives cellSide
     * 140, and margins 5+5 give a height of 130. coerceAtLeast(1) keeps the height positive when
     * the margins are wider than a column.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (squareCells && columnCount > 0) {
            val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
            val hPadding = paddingLeft + paddingRight
            val cellSide = (totalWidth - hPadding) / columnCount
            for (i in 0 until childCount) {
                val lp = getChildAt(i).layoutParams as LayoutParams
                lp.height = (cellSide - lp.leftMargin - lp.rightMargin).coerceAtLeast(1)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returning true for every event means child cells never receive touches directly; the only
     * clicks they get come from cross calling performClick.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Clearing on down lets a new gesture click cells that were hit by the previous
                // one. lastX/lastY are set before cross, so the first segment has zero length:
                // dist 0 gives one sample, which tests only the touch point.
                visited.clear()
                lastX = event.x; lastY = event.y
                // Ask the parent not to intercept touch events during the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                cross(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Iterate each historical event [0, historySize) and interpolate from
                // the previous point to get every cell crossed.
                for (i in 0 until event.historySize) {
                        val hx = event.getHistoricalX(i)
                        val hy = event.getHistoricalY(i)
                        cross(hx, hy)
                    // lastX/lastY are updated inside cross()
                }
                cross(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release touch interception back to the parent when the gesture ends.
                parent?.requestDisallowInterceptTouchEvent(false)
                visited.clear()
                // ACTION_UP is also reported as a click on the grid itself.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        // Returning true for every action keeps the rest of the gesture's events coming to this
        // view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        // Return true to ensure GridLayout claims the click behavior.
        return true
    }

    /**
     * Interpolate from [lastX]/[lastY] to the given point, visiting any cell not yet
     * visited during this drag. Use max(|Δx|, |Δy|) to determine sample count so
     * every grid cell's boundaries are sampled.
     */
    private fun cross(x: Float, y: Float) {
        // Example: with density 2 the step is 24px, so dist 50 gives ceil(2.08) = 3 samples at
        // 1/3, 2/3 and 3/3 of the segment. Sampling starts at i = 1, so the start point is skipped
        // because the previous call already tested it.
        val dist = maxOf(abs(x - lastX), abs(y - lastY))

        // One sample every 12dp so fast drags don't skip cells.
        val samples = ceil(dist / (12f * resources.displayMetrics.density)).toInt().coerceAtLeast(1)
        for (i in 1..samples) {
            val px = lastX + (x - lastX) * i / samples
            val py = lastY + (y - lastY) * i / samples
            for (j in 0 until childCount) {
                val child = getChildAt(j)
                // The bounds are half-open, so a point on an edge shared by two cells hits only
                // the cell to its right or below.
                if (px >= child.left && px < child.right && py >= child.top && py < child.bottom) {
                    // add returns false when the index is already in the set, so each cell is
                    // clicked at most once until visited is cleared on the next down, up or
                    // cancel.
                    if (visited.add(j)) {
                        // Simulate a click on every cell visited during the drag.
                        // Double toggles are protected because `visited` guarantees each cell is only processed once
                        // in a single continuous drag.
                        child.performClick()
                    }
                }
            }
        }
        // Updated only after sampling, because the loop above interpolates from the old position.
        lastX = x; lastY = y
    }
}
