/*
 * Keeps every stroke as a path with its own paint (and text, for the text brush): finished strokes
 * sit in an ordered list and undone ones on a redo stack. A view-sized layer bitmap holds the
 * finished strokes and is rebuilt from the list whenever it changes. onDraw copies the layer and
 * paints the stroke in progress on top. Eraser strokes are instead applied to the layer while the
 * finger moves, since they must act on pixels already drawn. The layer exists only after the first
 * layout, so until then redraw only invalidates.
 */
package com.brirevio.design.digital.businessadsmaker.paintLibrary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The paint screen's canvas. A finger draws strokes over the view's background (a colour, a
 * gradient or a picture): with the brush (colour, width, opacity), with the eraser (which clears
 * strokes back to the background), or with the text brush (the [brushText] repeated along the
 * stroke in the brush's colour and font). Strokes can be undone and redone; a locked view ignores
 * touches.
 */
class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class Tool { BRUSH, ERASER, TEXT }

    /**
     * Each stroke keeps the Paint built at touch-down, so later brush changes leave finished
     * strokes as they were; text is null for brush and eraser strokes.
     */
    private class Stroke(val path: Path, val paint: Paint, val text: String?)

    /** When set, touches draw nothing (e.g. while the screen is closing). */
    var isLocked: Boolean = false

    var tool: Tool = Tool.BRUSH

    var brushColor: Int = Color.BLACK
    var brushSize: Float = 20f
    /** 0..1 */
    var brushOpacity: Float = 1f
    var eraserSize: Float = 40f
    /** 0..1: how much of a stroke the eraser takes away. */
    var eraserOpacity: Float = 1f
    var brushText: String = "Text"
    var brushTypeface: Typeface = Typeface.DEFAULT

    /**
     * Drawing order, oldest first; redraw replays it in this order.
     */
    private val strokes = ArrayList<Stroke>()
    /**
     * Redo stack: undo pushes onto it, redo pops from it, and a new finished stroke empties it.
     */
    private val undone = ArrayList<Stroke>()
    private var current: Stroke? = null
    private var lastX = 0f
    private var lastY = 0f
    private var layer: Bitmap? = null
    private var layerCanvas: Canvas? = null

    /** Whether anything has been drawn. */
    val hasStrokes: Boolean
        get() = strokes.isNotEmpty()

    fun undo() {
        if (strokes.isEmpty()) return
        // The newest stroke moves to the redo stack and the layer is rebuilt from the rest.
        undone.add(strokes.removeAt(strokes.size - 1))
        redraw()
    }

    fun redo() {
        if (undone.isEmpty()) return
        strokes.add(undone.removeAt(undone.size - 1))
        redraw()
    }

    /**
     * Reads the tool and its settings once, at touch-down; round joins and caps keep the quadratic
     * segments free of corners.
     */
    private fun newPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        when (tool) {
            Tool.ERASER -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = eraserSize
                // DST_OUT removes layer alpha where the stroke lands, so the view's background
                // shows through; opacity 0.5 gives alpha (0.5 * 255).toInt() = 127, taking away
                // about half per pass.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                paint.color = Color.BLACK
                paint.alpha = (eraserOpacity.coerceIn(0f, 1f) * 255).toInt()
            }
            Tool.TEXT -> {
                paint.style = Paint.Style.FILL
                // Text size follows the brush size with an 8 px floor: brushSize 4 gives 8.
                paint.textSize = brushSize.coerceAtLeast(8f)
                paint.typeface = brushTypeface
                paint.color = brushColor
                paint.alpha = (brushOpacity.coerceIn(0f, 1f) * 255).toInt()
            }
            Tool.BRUSH -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = brushSize
                paint.color = brushColor
                paint.alpha = (brushOpacity.coerceIn(0f, 1f) * 255).toInt()
            }
        }
        return paint
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects zero sizes, so a collapsed view keeps its old layer.
        if (w > 0 && h > 0) {
            // A new layer at each size change; replaying the list keeps the drawing, at unscaled
            // coordinates.
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            layerCanvas = Canvas(layer!!)
            redraw()
        }
    }

    private fun redraw() {
        val canvas = layerCanvas
        if (canvas != null) {
            // Clearing first keeps replayed strokes from piling onto themselves and lets undone
            // strokes disappear.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (stroke in strokes) drawStroke(canvas, stroke)
        }
        invalidate()
    }

    private fun drawStroke(canvas: Canvas, stroke: Stroke) {
        val text = stroke.text
        if (text == null) {
            canvas.drawPath(stroke.path, stroke.paint)
            return
        }
        // the text repeated along the stroke
        val measure = PathMeasure(stroke.path, false)
        val length = measure.length
        // One repeat is the text plus a space, at least 1 px so the division below stays finite.
        val unit = stroke.paint.measureText("$text ").coerceAtLeast(1f)
        // Example: a 300 px path and a 60 px unit give 300 / 60 + 1 = 6 copies, the extra one
        // covering any remainder.
        val repeats = (length / unit).toInt() + 1
        canvas.drawTextOnPath(("$text ").repeat(repeats), stroke.path, 0f, 0f, stroke.paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        val stroke = current
        // An eraser stroke in progress is skipped here because ACTION_MOVE has already applied it
        // to the layer.
        if (stroke != null && stroke.paint.xfermode == null) drawStroke(canvas, stroke)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false turns down the gesture, so the rest of its events don't arrive.
        if (isLocked) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path()
                path.moveTo(x, y)
                current = Stroke(path, newPaint(), if (tool == Tool.TEXT) brushText else null)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val stroke = current ?: return true
                // The previous point is the control and the midpoint the end: from (0,0) to a
                // touch at (10,20) the curve ends at (5,10).
                stroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                // the eraser works on the strokes already drawn, so it is applied as it goes
                if (stroke.paint.xfermode != null) {
                    // The path grows on each move, so the layer is first rebuilt without it;
                    // stroking it again over its own earlier pass would erase the same part twice
                    // at partial opacity.
                    layerCanvas?.let { redraw(); drawStroke(it, stroke) }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val stroke = current ?: return true
                // The quadratic segments stop at midpoints, so this line reaches the last touch
                // point.
                stroke.path.lineTo(x, y)
                strokes.add(stroke)
                undone.clear()
                current = null
                // Puts the finished stroke, eraser strokes included, into the layer once.
                redraw()
            }
        }
        // Redraws after every event so the stroke in progress follows the finger.
        invalidate()
        return true
    }
}
