/*
 * Paints a view as two solid halves, dark on the left and light on the right, cut to the shape of
 * a mask bitmap. A layout listener keeps an offscreen ARGB buffer and its canvas at the view's
 * size. onDraw fills both halves into that buffer, applies the mask with the DST_IN paint, then
 * copies the buffer to the screen. Nothing is drawn until startDrawing is true.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

class TwoColorView(context: Context?, attributeSet: AttributeSet?) :
    View(context, attributeSet) {
    var darkPaint = Paint()
    var lightPaint = Paint()
    /**
     * DST_IN keeps buffer pixels only where the mask is opaque, and scales their alpha by the
     * mask's alpha.
     */
    var paint: Paint? = Paint()
    var startDrawing = false
    var originalBitmap: Bitmap? = null
    var newCanvas: Canvas? = null
    var mask: Bitmap? = null

    init {
        paint?.apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        viewTreeObserver.addOnGlobalLayoutListener {
            if (width == 0 || height == 0)
                return@addOnGlobalLayoutListener
            // A new buffer is made on every layout pass with a nonzero size, so it tracks the
            // view's current size.
            originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            newCanvas = Canvas(originalBitmap!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (startDrawing) {
            true -> {
                // Dark left half, light right half, then keep only what the mask covers
                val firstHalf = RectF(0F, 0F, (width / 2.0).toFloat(), height.toFloat())
                val secondHalf =
                    RectF((width / 2.0).toFloat(), 0F, width.toFloat(), height.toFloat())
                newCanvas?.apply {
                    drawRect(firstHalf, darkPaint)
                    drawRect(secondHalf, lightPaint)
                    // With no mask set, the two halves are shown uncut.
                    mask?.let { drawBitmap(it, 0F, 0F, paint) }
                }
                canvas.drawBitmap(originalBitmap!!, 0F, 0F, null)

            }
            false -> {

            }
        }
        Log.d("TwoColor_View", "onDraw: Started")
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
