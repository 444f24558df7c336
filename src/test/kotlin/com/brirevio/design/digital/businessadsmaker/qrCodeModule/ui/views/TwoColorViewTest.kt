/*
 * Lays out a TwoColorView at 20 by 10 pixels, sets black and yellow paints and a mask that is
 * opaque over rows 0 to 4 only, then draws the view into a bitmap. A left pixel of the masked rows
 * must come out black, a right one yellow, and a pixel below the mask must stay fully transparent.
 */
package com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TwoColorViewTest {
    @Test
    fun paintsDarkAndLightHalvesOnlyWhereTheMaskIsOpaque() {
        val view = TwoColorView(RuntimeEnvironment.getApplication(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 20, 10)
        // Fires the global-layout callbacks by hand, after measure and layout have fixed the size
        // at 20 by 10, as a real layout pass would.
        view.viewTreeObserver.dispatchOnGlobalLayout()
        view.darkPaint.color = Color.BLACK
        view.lightPaint.color = Color.YELLOW
        // the mask covers the top half only
        view.mask = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply {
            // A new ARGB_8888 bitmap starts all transparent, so only these rows 0 to 4 are opaque;
            // rows 5 to 9 stay at alpha 0.
            for (x in 0 until 20) for (y in 0 until 5) setPixel(x, y, Color.WHITE)
        }
        view.startDrawing = true
        val out = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        assertEquals(Color.BLACK, out.getPixel(2, 2))
        assertEquals(Color.YELLOW, out.getPixel(17, 2))
        // The pixel (2, 8) lies in row 8, outside the mask, so nothing may be painted there.
        assertEquals(Color.TRANSPARENT, out.getPixel(2, 8))
    }
}
