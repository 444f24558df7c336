/*
 * setProgress clamps the value and invalidates the view. onDraw then paints the rim, the arc and
 * the label from that one field. Unless the measure spec limits it, the view asks for a 72 dp
 * square.
 */
package com.brirevio.design.digital.businessadsmaker.widgets.cprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The export dialog's progress ring: a grey circle with an arc for the share done (0 to 100) and
 * the percentage in the middle.
 */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 0
    private val density = resources.displayMetrics.density
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        color = Color.LTGRAY
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x1E, 0x88, 0xE5)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 16 * density
        textAlign = Paint.Align.CENTER
    }
    private val bounds = RectF()

    fun setProgress(progress: Int) {
        // Values outside 0 to 100 are clamped, e.g. 150 shows as 100% and -5 as 0%.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (72 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by the stroke width so the stroked circle is not clipped at the edges.
        val inset = rimPaint.strokeWidth
        // The smaller side sets the circle, which is drawn in the view's top-left square when
        // width and height differ.
        val side = minOf(width, height).toFloat()
        bounds.set(inset, inset, side - inset, side - inset)
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint)
        // Starts at the top (-90 degrees) and sweeps clockwise: a progress of 25 gives a 90 degree
        // arc.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, barPaint)
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on the middle.
        canvas.drawText("$progress%", side / 2f, side / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
    }
}
