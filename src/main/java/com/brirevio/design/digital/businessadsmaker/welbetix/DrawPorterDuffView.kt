/*
 * Composites two bitmaps stretched over the whole view: dstBitmap is drawn plainly, then srcBitmap
 * is drawn through a PorterDuff mode that can be changed at any time.
 */
package com.brirevio.design.digital.businessadsmaker.welbetix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class DrawPorterDuffView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var srcBitmap: Bitmap? = null
    var dstBitmap: Bitmap? = null
    /**
     * Built on first access and then kept; the zero-size check in onDraw keeps it from capturing a
     * 0x0 size.
     */
    private val fullRect by lazy {
        Rect(0, 0, width, height)
    }


    private val dstPaint = Paint()
    private val srcPaint = Paint()


    var mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value) {
            field = value
            srcPaint.xfermode = PorterDuffXfermode(mode)
            invalidate()
        }

    init {
        // A software layer gives the view its own buffer, so the mode blends src against dst
        // rather than against whatever is behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Property initializers skip the custom setter, so the default mode's xfermode is applied
        // here.
        srcPaint.xfermode = PorterDuffXfermode(mode)

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(width == 0 || height == 0)return
        // dst first, then src blended over it with the current mode
        dstBitmap?.let {
            canvas.drawBitmap(it, null, fullRect, dstPaint)

        }

        srcBitmap?.let { canvas.drawBitmap(it, null, fullRect, srcPaint) }

    }
}
