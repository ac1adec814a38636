/*
 * Runs eight small touch toys inside one custom View, with one active at a time as chosen by
 * select. Touches in onTouchEvent and accessibility clicks in performAccessibilityAction change
 * per-game fields, and onDraw hands drawing to the matching draw method. The frame Runnable
 * advances time-based motion and reposts itself while something still moves, but only after
 * setForeground(true) and while the view is shown. count raises the shared progress counter and
 * reports it through onProgress. feedback rate-limits haptic ticks and forwards them to
 * onFeedback, while mirror strokes persist in an offscreen bitmap that is rebuilt whenever the
 * size changes.
 */
package com.seltano.notes.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.seltano.R

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * JvmOverloads generates the two-argument constructor that layout inflation calls, with attrs
 * defaulting to null for code use.
 */
class RelaxGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * title and tip hold string resource ids; the tip becomes the view's contentDescription
     * whenever the game changes.
     */
    enum class Game(val title: Int, val tip: Int) {
        EGG(R.string.game_egg, R.string.game_egg_tip),
        SPINNER(R.string.game_spinner, R.string.game_spinner_tip),
        ZIPPER(R.string.game_zipper, R.string.game_zipper_tip),
        SAND(R.string.game_sand, R.string.game_sand_tip),
        PIANO(R.string.game_piano, R.string.game_piano_tip),
        MIRROR(R.string.game_mirror, R.string.game_mirror_tip),
        WATER(R.string.game_water, R.string.game_water_tip),
        SQUEEZE(R.string.game_squeeze, R.string.game_squeeze_tip)
    }

    /**
     * Position in view pixels; age in seconds is advanced by the frame loop, and the ripple is
     * dropped once age reaches rippleDuration.
     */
    data class Ripple(val x: Float, val y: Float, var age: Float = 0f)

    /**
     * One Paint shared by every draw helper; fill resets color, style and shader, so alpha and
     * stroke width must be set after calling it. The round cap lets consecutive mirror segments
     * join smoothly.
     */
    private val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Palette indexed by arm or row position in some games and by progress modulo its size in the
     * mirror game.
     */
    private val colors = intArrayOf(0xFF78C9C0.toInt(), 0xFF91BCE8.toInt(), 0xFFE8AED0.toInt(), 0xFFE6BC7B.toInt())
    private val density = resources.displayMetrics.density
    /**
     * The resources hold milliseconds; dividing by 1000 gives seconds so the values compare
     * directly with the frame delta.
     */
    private val eggDuration = resources.getInteger(R.integer.motion_duration_egg_cook) / 1000f
    private val rippleDuration = resources.getInteger(R.integer.motion_duration_water_ripple) / 1000f
    private val ripples = ArrayList<Ripple>()

    /**
     * Offscreen layer for mirror strokes, so they survive redraws; paintStroke does nothing while
     * it is null.
     */
    private var drawing: Bitmap? = null
    private var drawingCanvas: Canvas? = null
    /**
     * Mirror progress kept aside while another game is selected and restored by select on return.
     */
    private var mirrorProgress = 0

    var game = Game.SPINNER
        private set
    var hapticsEnabled = true
    var onProgress: ((Int) -> Unit)? = null
    var onFeedback: ((Int?) -> Unit)? = null
    var onCooking: ((Boolean) -> Unit)? = null
    /**
     * Turning play off also drops foreground, which stops frames and releases touch; onDraw shows
     * static sample art in the mirror and water games while disabled.
     */
    var playEnabled = true
        set(value) {
            field = value
            isEnabled = value
            if (!value) setForeground(false)
            invalidate()
        }

    /**
     * Spinner rotation in degrees and angular speed in degrees per second.
     */
    private var angle = 0f
    private var velocity = 0f
    /**
     * Fraction of the zipper track that is open, from 0 at the top to 1 at the bottom.
     */
    private var zipper = 0.15f
    private var progress = 0
    /**
     * Id of the pointer that started the gesture; only its moves drive the non-piano games.
     */
    private var activePointer = MotionEvent.INVALID_POINTER_ID
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastAngle = 0f
    private var lastTouchTime = 0L
    /**
     * Egg stage: 0 empty, 1 cooking, 2 ready, 3 served, matching getStatusText.
     */
    private var eggStage = 0
    private var eggTime = 0f
    /**
     * Egg offset as a fraction of the view size, clamped to ±0.25 and multiplied by the pan radius
     * when drawn.
     */
    private var eggX = 0f
    private var eggY = 0f
    /**
     * Squeeze state: current compression, its spring velocity, and the target the spring pulls
     * towards.
     */
    private var compression = 0f
    private var squeezeSpeed = 0f
    private var squeezeTarget = 0f
    private var rippleX = 0f
    private var rippleY = 0f
    /**
     * Last zipper tooth index, from 0 to 26, so feedback fires once per tooth passed.
     */
    private var previousZipStep = 0
    /**
     * Sand row hit at touch-down, or -1.
     */
    private var sandRow = -1
    /**
     * Per-row state for the eight sand rows: whether the row is cut, and how far it has fallen
     * from 0 to 1.
     */
    private val cut = BooleanArray(8)
    private val fall = FloatArray(8)
    /**
     * Maps each pointer id to the piano key (0..6) it is holding.
     */
    private val keys = mutableMapOf<Int, Int>()
    private var foreground = false
    private var lastFeedback = 0L

    /**
     * Prevents posting the frame Runnable twice; it is cleared when the frame runs or is removed.
     */
    private var framePosted = false
    private var lastFrame = 0L

    // Advances the running animations by one frame and reposts itself while any of them is still moving.
    private val frame = object : Runnable {
        override fun run() {
            // Cleared first so that the startFrames call at the end can repost.
            framePosted = false
            if (!foreground || !isShown) return
            val now = SystemClock.uptimeMillis()
            // The delta is clamped to 50 ms, so after a two-second stall the animations advance by
            // only 0.05 s instead of jumping.
            val dt = ((now - lastFrame) / 1000f).coerceIn(0f, 0.05f)
            lastFrame = now
            if (game == Game.SPINNER && !dragging) {
                angle = (angle + velocity * dt) % 360f
                // Exponential decay: a frame of about 16.7 ms scales velocity by about 0.979, and
                // one second by e^-1.25 ≈ 0.29, so a 900°/s spin drops below the 2°/s stop
                // threshold in roughly five seconds.
                velocity *= exp(-1.25f * dt)
            }
            if (game == Game.SAND) {
                cut.indices.forEach { i ->
                    if (cut[i]) fall[i] = (fall[i] + dt * 2f).coerceAtMost(1f)
                }
            }
            if (game == Game.EGG && eggStage == 1) {
                eggTime = (eggTime + dt).coerceAtMost(eggDuration)
                // Reaching the full duration marks the egg ready; progress is re-sent unchanged so
                // listeners can refresh the status text.
                if (eggTime >= eggDuration) {
                    eggStage = 2
                    onCooking?.invoke(false)
                    onProgress?.invoke(progress)
                    feedback()
                }
            }
            if (game == Game.WATER) {
                ripples.forEach { it.age += dt }
                ripples.removeAll { it.age >= rippleDuration }
            }
            if (game == Game.SQUEEZE) {
                // Damped spring pulling the compression towards its target.
                squeezeSpeed += (squeezeTarget - compression) * 110f * dt
                // The factor damps the spring velocity; with a stiffness of 110 the blob
                // overshoots slightly and then settles on the target.
                squeezeSpeed *= exp(-10f * dt)
                compression += squeezeSpeed * dt
            }
            invalidate()
            // Decides whether another frame is needed; when none is, the loop stops until
            // startFrames is called again.
            val active = when (game) {
                Game.SPINNER -> !dragging && abs(velocity) > 2f
                Game.SAND -> cut.indices.any { cut[it] && fall[it] < 1f }
                Game.EGG -> eggStage == 1
                Game.WATER -> ripples.isNotEmpty()
                Game.SQUEEZE -> abs(compression - squeezeTarget) > 0.001f || abs(squeezeSpeed) > 0.001f
                else -> false
            }
            if (active) startFrames()
        }
    }

    /**
     * Clickable and focusable so the accessibility click action and performClick apply to this
     * view.
     */
    init {
        isClickable = true
        isFocusable = true
        contentDescription = context.getString(game.tip)
    }

    /**
     * Mirror progress is saved before switching away, because reset zeroes progress for every
     * game.
     */
    fun select(value: Game) {
        if (game == Game.MIRROR) mirrorProgress = progress
        game = value
        contentDescription = context.getString(value.tip)
        // The drawing is kept here, so the mirror picture survives switching games; only an
        // explicit reset clears it.
        reset(clearDrawing = false)
        if (game == Game.MIRROR) {
            progress = mirrorProgress
            onProgress?.invoke(progress)
        }
    }

    /**
     * Touch is released and pending frames are removed before state is zeroed, so no frame runs on
     * half-reset fields.
     */
    fun reset(clearDrawing: Boolean = true) {
        releaseTouch()
        removeCallbacks(frame)
        framePosted = false
        onCooking?.invoke(false)
        eggStage = 0
        eggTime = 0f
        eggX = 0f
        eggY = 0f
        compression = 0f
        squeezeSpeed = 0f
        squeezeTarget = 0f
        ripples.clear()
        angle = 0f
        velocity = 0f
        zipper = 0.15f
        previousZipStep = 0
        progress = 0
        cut.fill(false)
        fall.fill(0f)
        // The bitmap is wiped only when the mirror game itself is reset.
        if (clearDrawing && game == Game.MIRROR) {
            drawing?.eraseColor(Color.TRANSPARENT)
            mirrorProgress = 0
        }
        onProgress?.invoke(progress)
        invalidate()
    }

    fun setForeground(value: Boolean) {
        // Foreground is never true while play is disabled.
        foreground = value && playEnabled
        if (!foreground) {
            releaseTouch()
            removeCallbacks(frame)
            framePosted = false
            // Cooking is reported as stopped while hidden, but eggStage stays 1; returning to the
            // foreground re-sends true and resumes the timer.
            onCooking?.invoke(false)
        } else {
            if (game == Game.EGG && eggStage == 1) onCooking?.invoke(true)
            startFrames()
        }
    }

    override fun onDetachedFromWindow() {
        setForeground(false)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The old bitmap is recycled, so mirror strokes are lost on every size change; a zero size
        // leaves no bitmap.
        drawing?.recycle()
        drawing = if (w > 0 && h > 0) Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) else null
        drawingCanvas = drawing?.let(::Canvas)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Gives the click action a spoken label.
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                context.getString(R.string.game_accessibility_action)
            )
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets events pass through while play is disabled or before layout.
        if (!playEnabled || width == 0 || height == 0) return false
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            releaseTouch()
            // A cancelled gesture leaves no fling, since the velocity is zeroed before frames
            // restart.
            velocity = 0f
            startFrames()
            invalidate()
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from stealing drags; releaseTouch undoes this.
            parent?.requestDisallowInterceptTouchEvent(true)
            activePointer = event.getPointerId(0)
            dragging = true
            downX = event.x
            downY = event.y
            lastX = event.x
            lastY = event.y
            lastAngle = touchAngle(event.x, event.y)
            lastTouchTime = event.eventTime
            velocity = 0f
            // Sand row under the finger, or -1 when the touch misses the stack.
            val row = (event.y - height * 0.16f) / (height * 0.075f)
            // For example, with a height of 1000 the rows start at 160 and are 75 tall, so y = 400
            // gives 3.2, which is row 3. The x band is slightly wider than the drawn stack.
            sandRow = if (row >= 0f && row < 8f && event.x in width * 0.1f..width * 0.9f) row.toInt() else -1
            // A new egg starts only from the empty or served stage.
            if (game == Game.EGG && (eggStage == 0 || eggStage == 3)) fryEgg()
            if (game == Game.WATER) addRipple(lastX, lastY)
            if (game == Game.SQUEEZE) {
                squeezeTarget = 0.5f
                count()
                feedback()
                startFrames()
            }
            if (game == Game.MIRROR) {
                count()
                // lastX and lastY equal the touch point here, so the first stroke is a dot.
                paintStroke(lastX, lastY)
                feedback()
            }
        }
        // Piano handles every action and every pointer itself, independently of the active-pointer
        // logic below.
        if (game == Game.PIANO) updatePiano(event)
        // findPointerIndex gives -1 when the active pointer is not in this event, which skips the
        // drag block.
        val index = event.findPointerIndex(activePointer)
        if (dragging && index >= 0 &&
            (event.actionMasked == MotionEvent.ACTION_MOVE || event.actionMasked == MotionEvent.ACTION_DOWN)
        ) {
            val x = event.getX(index).coerceIn(0f, width.toFloat())
            val y = event.getY(index).coerceIn(0f, height.toFloat())
            when (game) {
                Game.SPINNER -> if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                    val a = touchAngle(x, y)
                    // Signed shortest turn in -180..180: from 170° to -170°, (-170 - 170 + 540) %
                    // 360 - 180 = 20, so crossing the seam reads as +20° rather than -340°.
                    val delta = (a - lastAngle + 540f) % 360f - 180f
                    // Clamped to at least 1 ms to avoid dividing by zero on events with equal
                    // timestamps.
                    val seconds = (event.eventTime - lastTouchTime).coerceAtLeast(1L) / 1000f
                    angle = (angle + delta) % 360f
                    // Blends 40% of the old speed with 60% of the instant speed and caps it at
                    // ±1800°/s, which smooths jittery samples.
                    velocity = (velocity * 0.4f + (delta / seconds * 0.6f)).coerceIn(-1800f, 1800f)
                    lastAngle = a
                    lastTouchTime = event.eventTime
                }
                Game.ZIPPER -> {
                    // Maps the track from 10% to 90% of the height onto 0..1; with a height of
                    // 1000, y = 500 gives (0.5 - 0.1) / 0.8 = 0.5.
                    zipper = (((y / height) - 0.1f) / 0.8f).coerceIn(0f, 1f)
                    // Tooth index from 0 to 26, matching the 27 teeth drawn.
                    val step = (zipper * 26).toInt()
                    if (step != previousZipStep) {
                        previousZipStep = step
                        feedback()
                        count()
                    }
                }
                // A row is cut once, after a horizontal drag of more than 32% of the width from
                // the touch-down point.
                Game.SAND -> if (sandRow >= 0 && !cut[sandRow] && abs(x - downX) > width * 0.32f) {
                    cut[sandRow] = true
                    feedback()
                    count()
                    startFrames()
                }
                Game.EGG -> if (eggStage == 1 || eggStage == 2) {
                    eggX = ((x - width / 2f) / width).coerceIn(-0.25f, 0.25f)
                    eggY = ((y - height * 0.44f) / height).coerceIn(-0.25f, 0.25f)
                    // From the ready stage, dragging up more than 15% of the height serves the egg
                    // and re-centres it.
                    if (eggStage == 2 && downY - y > height * 0.15f) {
                        eggStage = 3
                        eggX = 0f
                        eggY = 0f
                        count()
                        feedback()
                    }
                }
                // A new ripple is spawned every 8 dp of finger travel from the previous one.
                Game.WATER -> if (hypot(x - rippleX, y - rippleY) > 8 * density) addRipple(x, y)
                Game.SQUEEZE -> {
                    // Drag distance deepens the squeeze: moving 30% of the height gives a target
                    // of 0.65, capped at 0.8.
                    squeezeTarget = (abs(y - downY) / height + 0.35f).coerceAtMost(0.8f)
                    startFrames()
                }
                // Only moves paint here, because touch-down already drew the starting dot.
                Game.MIRROR -> if (event.actionMasked == MotionEvent.ACTION_MOVE) paintStroke(x, y)
                else -> Unit
            }
            lastX = x
            lastY = y
        }
        // True when a secondary finger lifts and that finger is the one driving the gesture.
        val endId = event.actionMasked == MotionEvent.ACTION_POINTER_UP &&
            event.getPointerId(event.actionIndex) == activePointer
        if (event.actionMasked == MotionEvent.ACTION_UP || endId) {
            if (game == Game.SPINNER) {
                // If the finger rested more than 120 ms before lifting, the spinner stops instead
                // of flinging.
                if (event.eventTime - lastTouchTime > 120L) velocity = 0f
                count()
                feedback()
            }
            // In piano, a lifting secondary finger must not clear the keys still held by the
            // others; only the final ACTION_UP releases everything.
            if (game != Game.PIANO || event.actionMasked == MotionEvent.ACTION_UP) releaseTouch()
            startFrames()
            // Each gesture end counts as a click, so click listeners and accessibility services
            // see it.
            performClick()
        }
        invalidate()
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        // Only the click action is handled here; every other action goes to the default View
        // handling.
        if (action != AccessibilityNodeInfo.ACTION_CLICK) return super.performAccessibilityAction(action, arguments)
        if (!playEnabled) return false
        when (game) {
            Game.SPINNER -> {
                // A click flings the spinner at 900°/s.
                velocity = 900f
                startFrames()
            }
            // Toggles the zipper between fully closed and fully open.
            Game.ZIPPER -> zipper = if (zipper < 0.5f) 1f else 0f
            Game.SAND -> {
                val row = cut.indexOfFirst { !it }
                // Once every row is cut, the action returns without counting or feedback.
                if (row < 0) return true
                cut[row] = true
                startFrames()
            }
            // Cycles through the seven keys as the progress rises.
            Game.PIANO -> feedback(progress % 7)
            // Returns early, so the shared count and feedback below do not run; fryEgg gives its
            // own feedback, and a cooking egg is left unchanged.
            Game.EGG -> {
                when (eggStage) {
                    2 -> {
                        eggStage = 3
                        count()
                    }
                    0, 3 -> fryEgg()
                }
                onProgress?.invoke(progress)
                invalidate()
                return performClick()
            }
            // addRipple already counts and gives feedback, so returning here avoids counting
            // twice.
            Game.WATER -> addRipple(width / 2f, height / 2f).also { return performClick() }
            Game.SQUEEZE -> {
                // Starts squeezed with a target of 0, so the spring bounces the blob back to rest.
                compression = 0.7f
                squeezeTarget = 0f
                startFrames()
            }
            Game.MIRROR -> {
                // Draws a circle on the left half, mirrored onto the right.
                lastX = width * 0.25f
                lastY = height * 0.5f
                // A step of π/12 makes 25 points span a full turn and close the circle. The first
                // segment runs from the circle's centre to its rightmost point.
                val points = 24
                for (index in 0..points) {
                    val a = Math.PI * index / (points / 2.0)
                    val x = width * (0.25f + 0.12f * cos(a).toFloat())
                    val y = height * (0.5f + 0.15f * sin(a).toFloat())
                    paintStroke(x, y)
                    lastX = x
                    lastY = y
                }
            }
        }
        // Piano has already given keyed feedback above.
        if (game != Game.PIANO) feedback()
        count()
        invalidate()
        return performClick()
    }

    /**
     * Reads the egg stage whichever game is selected.
     */
    fun getStatusText(): Int = when (eggStage) {
        2 -> R.string.game_egg_ready
        1 -> R.string.game_egg_cooking
        3 -> R.string.game_egg_served
        else -> R.string.game_egg_empty
    }

    private fun fryEgg() {
        eggStage = 1
        eggTime = 0f
        eggX = 0f
        eggY = 0f
        onProgress?.invoke(progress)
        // Reports cooking only when frames can actually run.
        onCooking?.invoke(foreground)
        feedback()
        startFrames()
    }

    private fun addRipple(x: Float, y: Float) {
        // At most 18 ripples are kept; the oldest is dropped first.
        if (ripples.size >= 18) ripples.removeAt(0)
        ripples.add(Ripple(x, y))
        rippleX = x
        rippleY = y
        count()
        feedback()
        startFrames()
    }

    /**
     * Draws from the last point to (x, y) and repeats it reflected across the vertical centre line
     * (x → width - x). Progress rises at each touch-down, so each new stroke takes the next
     * palette colour.
     */
    private fun paintStroke(x: Float, y: Float) {
        val paintCanvas = drawingCanvas ?: return
        val color = colors[progress % colors.size]
        line(paintCanvas, lastX, lastY, x, y, color, 6f * density)
        line(paintCanvas, width - lastX, lastY, width - x, y, color, 6f * density)
        fill(color)
        paintCanvas.drawCircle(x, y, 3f * density, ink)
        paintCanvas.drawCircle(width - x, y, 3f * density, ink)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clears to the background colour first, because each game draws only its own shapes.
        canvas.drawColor(0xFFF1F7F5.toInt())
        when (game) {
            Game.SPINNER -> drawSpinner(canvas)
            Game.ZIPPER -> drawZipper(canvas)
            Game.SAND -> drawSand(canvas)
            Game.PIANO -> drawPiano(canvas)
            Game.EGG -> drawEgg(canvas)
            Game.WATER -> drawWater(canvas)
            Game.SQUEEZE -> drawSqueeze(canvas)
            Game.MIRROR -> {
                line(canvas, width / 2f, 16f, width / 2f, height - 16f, 0xFFD7E5E2.toInt(), density)
                // Sample strokes appear only while play is disabled and nothing has been drawn
                // yet.
                if (!playEnabled && progress == 0) {
                    line(canvas, width * 0.2f, height * 0.3f, width * 0.4f, height * 0.7f, colors[1], 6f * density)
                    line(canvas, width * 0.8f, height * 0.3f, width * 0.6f, height * 0.7f, colors[1], 6f * density)
                }
                drawing?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            }
        }
    }

    private fun drawSpinner(canvas: Canvas) {
        val x = width / 2f
        val y = height / 2f
        val radius = min(width, height) * 0.28f
        canvas.save()
        // The whole spinner is rotated about the centre, and each of the three arms is turned a
        // further 120°.
        canvas.rotate(angle, x, y)
        repeat(3) { index ->
            canvas.save()
            canvas.rotate(index * 120f, x, y)
            line(canvas, x, y, x, y - radius, colors[index], radius * 0.66f)
            fill(colors[index])
            canvas.drawCircle(x, y - radius, radius * 0.46f, ink)
            fill(0xFFF1F7F5.toInt())
            canvas.drawCircle(x, y - radius, radius * 0.24f, ink)
            canvas.restore()
        }
        fill(0xFF426B68.toInt())
        canvas.drawCircle(x, y, radius * 0.36f, ink)
        fill(0xFFD8EEE8.toInt())
        canvas.drawCircle(x, y, radius * 0.22f, ink)
        canvas.restore()
    }

    private fun drawZipper(canvas: Canvas) {
        val x = width / 2f
        val top = height * 0.1f
        val bottom = height * 0.9f
        val open = top + (bottom - top) * zipper
        val edge = width * 0.28f
        val left = Path().apply {
            moveTo(0f, top)
            lineTo(x - edge, top)
            lineTo(x - 8f * density, open)
            lineTo(x - 8f * density, bottom)
            lineTo(0f, bottom)
            close()
        }
        fill(colors[0])
        canvas.drawPath(left, ink)
        canvas.save()
        // The same left-panel path is mirrored about the centre line to form the right panel.
        canvas.scale(-1f, 1f, x, 0f)
        fill(colors[1])
        canvas.drawPath(left, ink)
        canvas.restore()
        repeat(27) { step ->
            val y = top + (bottom - top) * step / 26f
            // Teeth above the slider spread apart towards the top.
            val reach = if (y < open) edge * (open - y) / (open - top).coerceAtLeast(1f) else 0f
            line(canvas, x - reach - 12f * density, y, x - reach - 3f * density, y, 0xFF517371.toInt(), 4f * density)
            // Right teeth sit 2 dp lower so they interleave with the left ones.
            line(canvas, x + reach + 3f * density, y + 2f * density, x + reach + 12f * density, y + 2f * density, 0xFF517371.toInt(), 4f * density)
        }
        fill(0xFF335754.toInt())
        canvas.drawRoundRect(x - 22f * density, open - 20f * density, x + 22f * density, open + 36f * density, 12f * density, 12f * density, ink)
        fill(0xFFDCECE8.toInt())
        canvas.drawRoundRect(x - 8f * density, open, x + 8f * density, open + 24f * density, 6f * density, 6f * density, ink)
    }

    private fun drawSand(canvas: Canvas) {
        val left = width * 0.13f
        val right = width * 0.87f
        val top = height * 0.16f
        val row = height * 0.075f
        repeat(8) { index ->
            if (fall[index] >= 1f) return@repeat
            // As fall goes from 0 to 1, a row drops 40% of the height, slides 30% of the width and
            // fades to transparent.
            val y = top + index * row + fall[index] * height * 0.4f
            val slide = fall[index] * width * 0.3f
            fill(colors[3])
            ink.alpha = ((1f - fall[index]) * 255).toInt()
            canvas.drawRoundRect(left + slide, y, right + slide, y + row - density, 5f * density, 5f * density, ink)
            fill(0xFFC09354.toInt())
            ink.alpha = ((1f - fall[index]) * 150).toInt()
            repeat(24) { grain ->
                val gx = (left + slide) + (right - left) * ((grain * 37 + index * 13) % 100) / 100f
                val gy = y + row * ((15 + (grain * 17) % 70) / 100f)
                canvas.drawCircle(gx, gy, density, ink)
            }
        }
        // Shows the cut line while a row is being dragged.
        if (dragging && sandRow >= 0 && !cut[sandRow]) {
            line(canvas, downX, lastY, lastX, lastY, 0xFFFFF8E9.toInt(), 4f * density)
        }
    }

    private fun drawPiano(canvas: Canvas) {
        val key = width / 7f
        val top = height * 0.12f
        val bottom = height * 0.88f
        repeat(7) { index ->
            fill(if (keys.containsValue(index)) colors[index % colors.size] else Color.WHITE)
            canvas.drawRoundRect(key * index + density, top, key * (index + 1) - density, bottom, 7f * density, 7f * density, ink)
            fill(0xFF426B68.toInt())
            ink.textSize = 15f * resources.displayMetrics.scaledDensity
            ink.textAlign = Paint.Align.CENTER
            canvas.drawText((index + 1).toString(), key * (index + 0.5f), bottom - 18f * density, ink)
        }
    }

    private fun drawEgg(canvas: Canvas) {
        val x = width / 2f
        val y = height * 0.44f
        val base = min(width, height) * 0.4f
        line(canvas, x + base * 0.55f, y + base * 0.6f, x + base * 0.95f, height * 0.94f, 0xFF354340.toInt(), base * 0.24f)
        fill(0xFF697773.toInt())
        canvas.drawCircle(x, y, base, ink)
        fill(if (eggStage == 3) 0xFFE5EBE5.toInt() else 0xFF293430.toInt())
        canvas.drawCircle(x, y, base * 0.93f, ink)
        // The empty stage draws a single oval and stops.
        if (eggStage == 0) {
            fill(0xFFCFBC79.toInt())
            canvas.drawOval(x - base * 0.36f, y - base * 0.12f, x + base * 0.36f, y + base * 0.12f, ink)
            return
        }
        val cook = (eggTime / eggDuration).coerceIn(0f, 1f)
        // The egg grows from 10% to full size over the first 0.65 s.
        val pop = (eggTime / 0.65f).coerceIn(0.1f, 1f)
        val cx = x + eggX * base
        val cy = y + eggY * base
        canvas.save()
        canvas.translate(cx, cy)
        canvas.scale(pop, pop)
        // Wavy outline of the egg white.
        val shape = Path()
        val points = 64
        for (index in 0..points) {
            val a = Math.PI * 2 * index / points
            val radius = (0.6f + sin(a * 5).toFloat() * 0.035f) * base
            val px = radius * cos(a).toFloat()
            val py = radius * sin(a).toFloat() * 0.8f
            if (index == 0) shape.moveTo(px, py) else shape.lineTo(px, py)
        }
        shape.close()
        // The outer rim changes colour once cooking passes 80%.
        fill(if (cook > 0.8f) 0xFFDBA258.toInt() else 0xFFDCE2D6.toInt())
        canvas.drawPath(shape, ink)
        canvas.save()
        canvas.scale(0.95f, 0.94f)
        // The white shifts with cooking: at cook = 1 it reaches rgb(255, 254, 240).
        fill(Color.rgb(235 + (20 * cook).toInt(), 238 + (16 * cook).toInt(), 221 + (19 * cook).toInt()))
        canvas.drawPath(shape, ink)
        canvas.restore()
        fill(0xFFFFB929.toInt())
        ink.shader = RadialGradient(-base * 0.08f, -base * 0.1f, base * 0.37f, 0xFFFFE779.toInt(), 0xFFF3A51B.toInt(), Shader.TileMode.CLAMP)
        canvas.drawCircle(0f, 0f, base * 0.25f, ink)
        fill(0xFFFFF3B0.toInt())
        canvas.drawOval(-base * 0.13f, -base * 0.16f, base * 0.02f, -base * 0.07f, ink)
        // Bubbles appear only while cooking, with radii pulsing over eggTime.
        if (eggStage == 1) repeat(10) { index ->
            val a = Math.PI * index / 5.0
            val radius = base * ((sin(eggTime * 9 + index).toFloat() + 1) * 0.013f + 0.01f)
            fill(0xFFCFD3B9.toInt())
            canvas.drawCircle(base * 0.45f * cos(a).toFloat(), base * 0.32f * sin(a).toFloat(), radius, ink)
        }
        canvas.restore()
        // Shell halves flying apart right after cracking.
        if (eggTime < 0.65f) {
            // Shell halves move apart and upward by up to one pan radius.
            val shell = eggTime / 0.65f * base
            fill(0xFFE7C6A1.toInt())
            canvas.drawArc(x - base * 0.3f - shell, y - base * 0.4f - shell, x + base * 0.3f - shell, y + base * 0.3f - shell, 90f, 180f, true, ink)
            canvas.drawArc(x - base * 0.3f + shell, y - base * 0.4f - shell, x + base * 0.3f + shell, y + base * 0.3f - shell, -90f, 180f, true, ink)
        }
    }

    private fun drawWater(canvas: Canvas) {
        canvas.drawColor(0xFFD9ECEE.toInt())
        // Static sample rings appear while play is disabled.
        if (!playEnabled) {
            fill(0xFF548E9B.toInt())
            ink.style = Paint.Style.STROKE
            ink.strokeWidth = 2 * density
            canvas.drawCircle(width * 0.4f, height * 0.45f, width * 0.2f, ink)
            canvas.drawCircle(width * 0.4f, height * 0.45f, width * 0.3f, ink)
        }
        for (ripple in ripples) {
            val t = ripple.age / rippleDuration
            // Over its life a ripple grows from 8 dp to 103 dp while its stroke thins and its
            // alpha fades.
            val radius = (8 + 95 * t) * density
            fill(0xFF548E9B.toInt())
            ink.style = Paint.Style.STROKE
            ink.strokeWidth = (1.5f - t) * density
            ink.alpha = (210 * (1f - t)).toInt()
            canvas.drawCircle(ripple.x, ripple.y, radius, ink)
            canvas.drawCircle(ripple.x, ripple.y, radius * 0.65f, ink)
            ink.color = Color.WHITE
            ink.alpha = (180 * (1f - t)).toInt()
            canvas.drawCircle(ripple.x, ripple.y + density, radius + 2 * density, ink)
        }
    }

    private fun drawSqueeze(canvas: Canvas) {
        val x = width / 2f
        val y = height / 2f
        val gel = min(width, height) * 0.3f
        fill(0xFFD9E7DE.toInt())
        canvas.drawOval(x - gel, y + gel * 0.9f, x + gel, y + gel * 1.08f, ink)
        canvas.save()
        // Scaling about the centre widens and flattens the blob: at compression 0.8 it is 1.4×
        // wide and 0.64× tall. The shadow above is drawn unscaled.
        canvas.scale(1f + 0.5f * compression, 1f - 0.45f * compression, x, y)
        fill(colors[2])
        ink.shader = RadialGradient(x - gel * 0.35f, y - gel * 0.4f, gel * 1.5f, 0xFFFFDBE6.toInt(), 0xFFC677A5.toInt(), Shader.TileMode.CLAMP)
        canvas.drawCircle(x, y, gel, ink)
        fill(0xFF6B4159.toInt())
        canvas.drawCircle(x - gel * 0.3f, y - gel * 0.05f, gel * 0.045f, ink)
        canvas.drawCircle(x + gel * 0.3f, y - gel * 0.05f, gel * 0.045f, ink)
        ink.style = Paint.Style.STROKE
        ink.strokeWidth = 2 * density
        canvas.drawArc(x - gel * 0.18f, y + gel * 0.02f, x + gel * 0.18f, y + gel * 0.24f, 0f, 180f, false, ink)
        canvas.restore()
    }

    private fun updatePiano(event: MotionEvent) {
        for (index in 0 until event.pointerCount) {
            // The lifting pointer releases its key and is skipped.
            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && index == event.actionIndex ||
                event.actionMasked == MotionEvent.ACTION_UP && index == event.actionIndex
            ) {
                keys.remove(event.getPointerId(index))
                continue
            }
            val x = event.getX(index)
            val y = event.getY(index)
            val pointer = event.getPointerId(index)
            // A finger outside the key band releases its key, which lets sliding off the keys stop
            // the note.
            if (x !in 0f..width.toFloat() || y !in height * 0.12f..height * 0.88f) {
                keys.remove(pointer)
                continue
            }
            // For example, with a width of 700 each key is 100 wide, so x = 350 gives key 3; the
            // clamp keeps x = width on key 6.
            val key = (x / (width / 7f)).toInt().coerceIn(0, 6)
            // Feedback and progress fire only when a pointer lands on a new key, not on every
            // move.
            if (keys[pointer] != key) {
                keys[pointer] = key
                feedback(key)
                count()
            }
        }
    }

    private fun line(canvas: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, paintColor: Int, width: Float) {
        fill(paintColor)
        ink.strokeWidth = width
        canvas.drawLine(x1, y1, x2, y2, ink)
    }

    private fun fill(paintColor: Int) {
        ink.color = paintColor
        ink.style = Paint.Style.FILL
        ink.shader = null
    }

    private fun count() {
        progress++
        onProgress?.invoke(progress)
    }

    private fun touchAngle(x: Float, y: Float): Float {
        // Angle from the centre in degrees, from -180 to 180; because screen y points down,
        // increasing values run clockwise.
        return Math.toDegrees(atan2((y - height / 2f).toDouble(), (x - width / 2f).toDouble())).toFloat()
    }

    private fun startFrames() {
        if (framePosted || !foreground || !isShown) return
        // The start time is reset here so the first frame's delta covers only the wait since
        // posting.
        lastFrame = SystemClock.uptimeMillis()
        framePosted = true
        postOnAnimation(frame)
    }

    // Untargeted feedback is throttled; piano keys always get through.
    private fun feedback(item: Int? = null) {
        val now = SystemClock.uptimeMillis()
        // Untargeted ticks closer than 55 ms to the previous one are dropped.
        if (item == null && now - lastFeedback < 55L) return
        lastFeedback = now
        if (hapticsEnabled) performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        onFeedback?.invoke(item)
    }

    private fun releaseTouch() {
        dragging = false
        activePointer = MotionEvent.INVALID_POINTER_ID
        keys.clear()
        // Letting go sets the squeeze target to 0, so the blob springs back to rest.
        squeezeTarget = 0f
        parent?.requestDisallowInterceptTouchEvent(false)
    }
}
