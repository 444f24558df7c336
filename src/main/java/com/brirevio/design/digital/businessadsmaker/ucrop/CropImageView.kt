/*
 * Fits the picture whole into the view (imageRect) and keeps a crop frame in view coordinates that
 * stays inside that rectangle. Setting the picture or the ratio, or resizing the view, rebuilds
 * the frame as the largest one of the ratio, centred, dropping what the user set. A touch-down
 * picks a corner, the inside of the frame (move) or nothing; moves then shift the frame or drag
 * that corner against the opposite one. cropRect maps the frame back to picture pixels through the
 * single fit scale.
 */
package com.brirevio.design.digital.businessadsmaker.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The crop screen's picture with its crop frame. One finger moves the frame or drags a corner; with [freeStyle] off
 * the frame keeps its ratio. [cropRect] gives the frame in picture pixels.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Before layout resetFrame returns early; onSizeChanged builds the frame later.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            resetFrame()
        }

    /** Width over height of the frame; 0 takes the picture's own ratio. */
    var aspectRatio = 0f
        set(value) {
            field = value
            resetFrame()
        }
    var freeStyle = false
    var showFrame = true
    var showGrid = true
    val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val dimPaint = Paint().apply { color = 0x8C000000.toInt() }
    private val imageRect = RectF()
    private val frame = RectF()
    /**
     * Half-side of the square around each corner that counts as grabbing it.
     */
    private val touchRadius = 24 * resources.displayMetrics.density
    /**
     * Smallest frame side a corner drag leaves, in pixels.
     */
    private val minSize = 32 * resources.displayMetrics.density
    /**
     * 0 to 3 are the corners in handleAt's order (top-left, top-right, bottom-right, bottom-left),
     * or MOVE or NONE.
     */
    private var handle = NONE
    private var lastX = 0f
    private var lastY = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetFrame()
    }

    /** Fits the picture in the view and puts the largest frame of the ratio in its middle. */
    private fun resetFrame() {
        val picture = bitmap
        if (picture == null || width == 0 || height == 0) return
        // The smaller ratio fits the whole picture: a 1080x1920 view and a 2000x1000 picture give
        // min(0.54, 1.92) = 0.54, so it is drawn 1080x540, centred 690 px down.
        val scale = min(width.toFloat() / picture.width, height.toFloat() / picture.height)
        val w = picture.width * scale
        val h = picture.height * scale
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        val ratio = if (aspectRatio > 0f) aspectRatio else picture.width.toFloat() / picture.height
        // Full width first, then the height-limited size if too tall: with ratio 1 in 1080x540, fh
        // = 1080 exceeds 540, so the frame becomes 540x540.
        var fw = imageRect.width()
        var fh = fw / ratio
        if (fh > imageRect.height()) {
            fh = imageRect.height()
            fw = fh * ratio
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2)
        invalidate()
    }

    /** The frame in picture pixels (the whole picture before the view is laid out). */
    fun cropRect(): Rect {
        val picture = bitmap!!
        if (imageRect.isEmpty) return Rect(0, 0, picture.width, picture.height)
        // One scale serves both axes because imageRect keeps the picture's ratio: 2000 / 1080 is
        // about 1.85.
        val scale = picture.width / imageRect.width()
        val rect = Rect(
            ((frame.left - imageRect.left) * scale).roundToInt(), ((frame.top - imageRect.top) * scale).roundToInt(),
            ((frame.right - imageRect.left) * scale).roundToInt(), ((frame.bottom - imageRect.top) * scale).roundToInt()
        )
        // Clips rounding overshoot at the edges back into the picture.
        rect.intersect(0, 0, picture.width, picture.height)
        return rect
    }

    /** The picture cut to the frame. */
    fun crop(): Bitmap {
        val rect = cropRect()
        // At least 1x1, since createBitmap rejects empty sizes.
        return Bitmap.createBitmap(bitmap!!, rect.left, rect.top, rect.width().coerceAtLeast(1), rect.height().coerceAtLeast(1))
    }

    override fun onDraw(canvas: Canvas) {
        val picture = bitmap ?: return
        canvas.drawBitmap(picture, null, imageRect, null)
        // Top and bottom bands span the width; the side bands only span the frame's height, so no
        // area is dimmed twice.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        if (showGrid) {
            // Lines at one and two thirds of the frame.
            for (i in 1..2) {
                val x = frame.left + frame.width() * i / 3
                val y = frame.top + frame.height() * i / 3
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint)
                canvas.drawLine(frame.left, y, frame.right, y, framePaint)
            }
        }
        if (showFrame) canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handle = handleAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // A touch-down outside the frame and its corners is declined, so the gesture goes
                // elsewhere.
                return handle != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (handle == MOVE) {
                    // Clamped so the frame stays on the picture: a frame 10 px from imageRect's
                    // left edge can move at most 10 px left.
                    val dx = (event.x - lastX).coerceIn(imageRect.left - frame.left, imageRect.right - frame.right)
                    val dy = (event.y - lastY).coerceIn(imageRect.top - frame.top, imageRect.bottom - frame.bottom)
                    frame.offset(dx, dy)
                } else if (handle != NONE) {
                    dragCorner(event.x, event.y)
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handle = NONE
        }
        return true
    }

    private fun handleAt(x: Float, y: Float): Int {
        // Corners are tested before the inside, so a touch near a corner resizes rather than
        // moves.
        val corners = arrayOf(frame.left to frame.top, frame.right to frame.top, frame.right to frame.bottom, frame.left to frame.bottom)
        corners.forEachIndexed { i, (cx, cy) ->
            if (abs(x - cx) <= touchRadius && abs(y - cy) <= touchRadius) return i
        }
        return if (frame.contains(x, y)) MOVE else NONE
    }

    /** Moves the dragged corner to x, y; the opposite corner stays, and the frame stays on the picture. */
    private fun dragCorner(x: Float, y: Float) {
        // Handles 0 and 3 are left corners, 0 and 1 top ones; the opposite corner is the anchor.
        val left = handle == 0 || handle == 3
        val top = handle == 0 || handle == 1
        val anchorX = if (left) frame.right else frame.left
        val anchorY = if (top) frame.bottom else frame.top
        // The room from the anchor to the picture's edge on the dragged side.
        val maxW = if (left) anchorX - imageRect.left else imageRect.right - anchorX
        val maxH = if (top) anchorY - imageRect.top else imageRect.bottom - anchorY
        // abs means a finger past the anchor still sizes the frame on the dragged side.
        var w = abs(x - anchorX).coerceAtLeast(minSize)
        var h = abs(y - anchorY).coerceAtLeast(minSize)
        if (freeStyle) {
            w = min(w, maxW)
            h = min(h, maxH)
        } else {
            // The kept ratio is the frame's present one: ratio 2, maxW 500, maxH 200 and a finger
            // 600 px away give w = min(500, 400) = 400 and h = 200.
            val ratio = frame.width() / frame.height()
            w = min(min(w, maxW), maxH * ratio)
            h = w / ratio
        }
        frame.set(if (left) anchorX - w else anchorX, if (top) anchorY - h else anchorY, if (left) anchorX else anchorX + w, if (top) anchorY else anchorY + h)
    }

    /**
     * Kept apart from the corner numbers 0 to 3.
     */
    private companion object {
        const val NONE = -1
        const val MOVE = 4
    }
}
