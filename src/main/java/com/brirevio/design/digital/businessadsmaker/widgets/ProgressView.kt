/*
 * Draws a progress arc from the top of the view and animates its sweep toward a percentage.
 * setAngleWithProgress turns a percentage into degrees and runs a single reused ValueAnimator from
 * the current sweep to the target. Each frame stores the new sweep and invalidates, so onDraw
 * repaints the arc inside arcBounds. The bounds are set after the first layout and again on every
 * size change, and the animator is cancelled when the view leaves the window.
 */
package com.brirevio.design.digital.businessadsmaker.widgets

import utils.DimensionUtils
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class ProgressView(context: Context?, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    @JvmField var fillPaint: Paint = Paint()
    @JvmField var strokePaint: Paint = Paint()
    @JvmField var arcPaint: Paint = Paint()
    @JvmField var sweepAngle: Double = 0.0
    /**
     * Stays null until the posted runnable or onSizeChanged sets it, and onDraw draws nothing
     * while it is null.
     */
    @JvmField var arcBounds: RectF? = null
    @JvmField var progressAnimator: ValueAnimator? = null

    companion object {
        @JvmField val ZERO_PROGRESS: Int = 0
    }

    init {

        // Replaces the plain paints from the property initializers with anti-aliased ones before
        // they are styled.
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Initialize paints
        fillPaint.color = Color.parseColor("#fb525b")
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = DimensionUtils.dpToPx(2f, this.context)

        strokePaint.color = Color.parseColor("#fb525b")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DimensionUtils.dpToPx(2f, this.context)

        arcPaint.color = Color.parseColor("#fb525b")
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND // Rounded ends for the arc
        arcPaint.strokeWidth = DimensionUtils.dpToPx(3f, this.context)

        post {
            // Arc bounds follow the laid-out size of the view
            arcBounds = RectF(
                ZERO_PROGRESS.toFloat(),
                ZERO_PROGRESS.toFloat(),
                width.toFloat(),
                height.toFloat()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Canvas angles run clockwise from three o'clock, so a start of 270 is twelve o'clock and
        // a positive sweep grows clockwise.
        arcBounds?.let { canvas.drawArc(it, 270f, sweepAngle.toFloat(), false, arcPaint) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        arcBounds = RectF(ZERO_PROGRESS.toFloat(), ZERO_PROGRESS.toFloat(), w.toFloat(), h.toFloat())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
    }

    fun setAngleWithProgress(progress: Int) {
        // Read before cancelling, so a new call continues from wherever a running animation had
        // reached.
        val currentAngle = sweepAngle.toFloat()
        // For example, progress 25 gives 90 degrees, a quarter circle, and progress 100 gives a
        // full 360.
        val targetAngle = (360f * progress) / 100 // Convert progress to degrees
        progressAnimator?.cancel()
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(currentAngle, targetAngle).apply {
                interpolator = AccelerateDecelerateInterpolator() // Smooth interpolator
                addUpdateListener { animation ->
                    // Update the sweep angle and redraw
                    sweepAngle = (animation.animatedValue as Float).toDouble()
                    invalidate() // This will trigger a new onDraw() call
                }
            }
        }
        else {
            // Keeps the same animator and update listener and only replaces the endpoints.
            progressAnimator?.setFloatValues(currentAngle, targetAngle)
        }
        progressAnimator!!.start()
    }
}
