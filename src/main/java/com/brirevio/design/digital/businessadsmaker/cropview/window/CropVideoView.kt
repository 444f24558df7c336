package com.brirevio.design.digital.businessadsmaker.cropview.window

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The trim screen's crop frame over the video: the part of the picture the GIF keeps, as large
 * as fits with the sticker's aspect ratio (aspectRatioX : aspectRatioY) when the ratio is fixed,
 * centred in the video's picture; the rest is dimmed.
 */
class CropVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The crop window's ratio, as the trim screen hands it over too. */
    class CropWindow {
        @set:JvmName("assignAspectRatioX")
        var aspectRatioX: Int = 1
        @set:JvmName("assignAspectRatioY")
        var aspectRatioY: Int = 1

        fun setAspectRatioX(x: Int) {
            aspectRatioX = x
        }

        fun setAspectRatioY(y: Int) {
            aspectRatioY = y
        }
    }

    /** The video's own size and rotation (0, 90, 180, 270). */
    var mVideoWidth = 0
        set(value) { field = value; invalidate() }
    var mVideoHeight = 0
        set(value) { field = value; invalidate() }
    var mVideoRotation = 0
        set(value) { field = value; invalidate() }

    var aspectRatioX = 1
        set(value) { field = value.coerceAtLeast(1); invalidate() }
    var aspectRatioY = 1
        set(value) { field = value.coerceAtLeast(1); invalidate() }

    val crop = CropWindow()

    private var fixedAspectRatio = false

    private val dimPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
        invalidate()
    }

    /** The crop frame in this view's coordinates. */
    fun getCropRect(): RectF {
        val picture = pictureRect()
        if (!fixedAspectRatio) return picture
        val ratio = aspectRatioX.toFloat() / aspectRatioY
        var w = picture.width()
        var h = w / ratio
        if (h > picture.height()) {
            h = picture.height()
            w = h * ratio
        }
        val left = picture.centerX() - w / 2f
        val top = picture.centerY() - h / 2f
        return RectF(left, top, left + w, top + h)
    }

    /**
     * The crop frame in the video's own pixels, as the export's crop filter (crop=w:h:x:y) reads
     * it: left and top are the frame's offset in the picture, right and bottom its width and
     * height. Before the video's size is known it is the whole view.
     */
    val cropRect: Rect
        @JvmName("getVideoCropRect") get() {
            val rotated = mVideoRotation == 90 || mVideoRotation == 270
            val vw = (if (rotated) mVideoHeight else mVideoWidth).toFloat()
            val vh = (if (rotated) mVideoWidth else mVideoHeight).toFloat()
            if (vw <= 0f || vh <= 0f || width == 0 || height == 0) return Rect(0, 0, width, height)
            val scale = minOf(width / vw, height / vh)
            val picture = pictureRect()
            val frame = getCropRect()
            val w = (frame.width() / scale).toInt().coerceIn(1, vw.toInt())
            val h = (frame.height() / scale).toInt().coerceIn(1, vh.toInt())
            val x = ((frame.left - picture.left) / scale).toInt().coerceIn(0, vw.toInt() - w)
            val y = ((frame.top - picture.top) / scale).toInt().coerceIn(0, vh.toInt() - h)
            return Rect(x, y, w, h)
        }

    // The video's picture as the video view shows it: fitted and centred in this view.
    private fun pictureRect(): RectF {
        val rotated = mVideoRotation == 90 || mVideoRotation == 270
        val vw = (if (rotated) mVideoHeight else mVideoWidth).toFloat()
        val vh = (if (rotated) mVideoWidth else mVideoHeight).toFloat()
        if (vw <= 0f || vh <= 0f || width == 0 || height == 0) return RectF(0f, 0f, width.toFloat(), height.toFloat())
        val scale = minOf(width / vw, height / vh)
        val w = vw * scale
        val h = vh * scale
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        return RectF(left, top, left + w, top + h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = getCropRect()
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        canvas.drawRect(frame, framePaint)
    }
}
