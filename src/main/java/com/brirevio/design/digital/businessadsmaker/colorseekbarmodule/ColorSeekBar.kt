/*
 * Maps a progress of 0..1000 to a colour by blending between eight evenly spaced stops, and draws
 * the same stops as a rounded gradient bar with a thumb at the progress. onSizeChanged sets
 * barRect and the shader, which both onDraw and onTouchEvent need; until it runs the bar is empty
 * and touches change nothing. Only one listener is kept, stored either as given or wrapped so the
 * progress is dropped.
 */
package com.brirevio.design.digital.businessadsmaker.colorseekbarmodule

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import colorbar.ThumbDrawer

/**
 * A horizontal bar of colours (black, the hues, white) that a finger slides along; each position
 * reports its colour to the listener, and the thumb is drawn by the [ThumbDrawer] given (a circle
 * of the colour without one).
 */
class ColorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * colorAt and the bar's gradient both read this list, so changing it changes the reported
     * colours and the drawn bar together.
     */
    private val colors = intArrayOf(
        Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE
    )
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private var thumbDrawer: ThumbDrawer? = null
    /**
     * Each setOnColorChangeListener call replaces the previous listener.
     */
    private var listener: ((Int, Int) -> Unit)? = null

    /** 0..[maxProgress] along the bar. */
    var progress = 0
        private set
    val maxProgress = 1000

    /** The colour at the thumb. */
    val color: Int
        get() = colorAt(progress.toFloat() / maxProgress)

    fun setThumbDrawer(drawer: ThumbDrawer?) {
        thumbDrawer = drawer
        invalidate()
    }

    /** Told of each change with the position and the colour there. */
    fun setOnColorChangeListener(listener: (progress: Int, color: Int) -> Unit) {
        this.listener = listener
    }

    /** Told of each change with the colour there. */
    fun setOnColorChangeListener(listener: (color: Int) -> Unit) {
        this.listener = { _, color -> listener(color) }
    }

    private fun colorAt(fraction: Float): Int {
        // For example, fraction 0.5 gives f = 3.5, so index 3 (GREEN) and t = 0.5 towards CYAN,
        // which yields rgb(0, 255, 127).
        val f = fraction.coerceIn(0f, 1f) * (colors.size - 1)
        // The cap keeps index + 1 inside the array. At fraction 1, f = 7 becomes index 6 with t =
        // 1, which gives WHITE.
        val index = f.toInt().coerceAtMost(colors.size - 2)
        val t = f - index
        val a = colors[index]
        val b = colors[index + 1]
        return Color.rgb(
            (Color.red(a) + (Color.red(b) - Color.red(a)) * t).toInt(),
            (Color.green(a) + (Color.green(b) - Color.green(a)) * t).toInt(),
            (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t).toInt()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val barHeight = h / 4f
        // The bar is a quarter of the height, centred vertically and inset by h/2 at each end, so
        // a thumb of radius h/2 stays inside the view. For example, w=400 and h=40 give a bar from
        // x 20 to 380 and y 15 to 25.
        barRect.set(h / 2f, (h - barHeight) / 2f, w - h / 2f, (h + barHeight) / 2f)
        // With null positions the stops are evenly spaced, which matches the spacing colorAt
        // blends over.
        barPaint.shader = LinearGradient(barRect.left, 0f, barRect.right, 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint)
        val x = barRect.left + barRect.width() * progress / maxProgress
        val radius = height / 2f
        val bounds = RectF(x - radius, height / 2f - radius, x + radius, height / 2f + radius)
        val drawer = thumbDrawer
        if (drawer != null) {
            // A custom drawer is given the square of side equal to the view's height, centred on
            // the thumb position.
            drawer.drawThumb(bounds, this, canvas)
        } else {
            thumbPaint.color = color
            canvas.drawCircle(x, height / 2f, radius * 0.8f, thumbPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Before layout the bar has zero width and the division would give NaN, so the
                // touch is consumed but ignored.
                if (barRect.width() <= 0f) return true
                // This keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val fraction = ((event.x - barRect.left) / barRect.width()).coerceIn(0f, 1f)
                // The value is truncated, so only the right edge reaches 1000.
                val newProgress = (fraction * maxProgress).toInt()
                // The listener fires only when the integer position changes, except on
                // ACTION_DOWN, which always reports, so tapping the current spot still calls back.
                if (newProgress != progress || event.actionMasked == MotionEvent.ACTION_DOWN) {
                    progress = newProgress
                    listener?.invoke(progress, color)
                    invalidate()
                }
            }
        }
        // Every event is claimed, including those not handled above, so the view keeps receiving
        // the rest of the gesture.
        return true
    }
}
