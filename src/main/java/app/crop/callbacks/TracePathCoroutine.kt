/*
 * Scans the segmented foreground bitmap on a coarse grid, column by column, and turns each sampled
 * pixel that is not 0 into part of a path and a dot on the drawing view's canvas. CutOutCoroutine
 * runs it on the IO dispatcher. autoCropPending tells the next step whether anything was found. On
 * an exception, it logs and dismisses the progress dialog, returning Unit only if a dialog existed
 * and null otherwise.
 */
package app.crop.callbacks

import android.graphics.Path
import android.util.Log
import logging.LogHelper
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import kotlin.jvm.internal.Ref.BooleanRef

class TracePathCoroutine(private val activity: FreeHandCropNewActivity, private val isFirstPoint: BooleanRef, private val path: Path) {
    fun invokeSuspend(): Unit? {
        try {
            val xSafe = activity.previewBitmap!!

            // Samples the bitmap on a grid of about 400 steps per axis and
            // traces the non-transparent pixels into the path
            val xRange = 0 until xSafe.width
            // The step is the width divided by 400, at least 1. For example, a width of 1200 gives
            // step 3 and samples x = 0, 3, ..., 1197, while a width of 300 divides to 0 and
            // becomes 1.
            val xProgression = xRange step (activity.previewBitmap!!.width / 400).coerceAtLeast(1)

            var x = xProgression.first
            val lastX = xProgression.last
            val stepX = xProgression.step
            // The progression is walked by hand, and this guard skips the loop when the range is
            // empty, such as for a width of 0.
            if ((stepX > 0 && x <= lastX) || (stepX < 0 && lastX <= x)) {
                while (true) {
                    val xSafe = activity.previewBitmap!!

                    val yRange = 0 until xSafe.height
                    val yProgression = yRange step (activity.previewBitmap!!.height / 400).coerceAtLeast(1)

                    var y = yProgression.first
                    val lastY = yProgression.last
                    val stepY = yProgression.step
                    if ((stepY > 0 && y <= lastY) || (stepY < 0 && lastY <= y)) {
                        while (true) {
                            if (activity.previewBitmap!!.getPixel(x, y) != 0) {
                                activity.autoCropPending = true
                                activity.drawingView!!.touchX = x.toFloat()
                                activity.drawingView!!.lastTouchX = x.toFloat()
                                if (isFirstPoint.element) {
                                    path.moveTo(x.toFloat(), y.toFloat())
                                    isFirstPoint.element = false
                                } else {
                                    // lineTo joins from the previously sampled point, so a run of
                                    // foreground samples forms one connected line; quadTo to the
                                    // same point adds no length.
                                    path.lineTo(x.toFloat(), y.toFloat())
                                    path.quadTo(x.toFloat(), y.toFloat(), x.toFloat(), y.toFloat())
                                }
                                activity.drawingView!!.drawCanvas.drawPoint(x.toFloat(), y.toFloat(), activity.drawingView!!.mMyPaint)
                                Log.d("EditImageActivity", "autoBackgraoundTras: " + y + "  " + x)
                            } else {
                                // A background sample only moves the current point, so the next
                                // foreground sample is joined from this adjacent point rather than
                                // from a distant one.
                                path.moveTo(x.toFloat(), y.toFloat())
                            }
                            if (y != lastY) {
                                y += stepY
                            } else {
                                break
                            }
                        }
                    }
                    if (x != lastX) {
                        x += stepX
                    } else {
                        break
                    }
                }
            }
            return Unit
        } catch (e: Exception) {
            LogHelper.logConcat("autoBackgraoundTras: ", e.message, "EditImageActivity")
            val progressDialog = activity.progressDialog?.let {
                it.dismiss()
                Unit
            }
            return progressDialog
        }
    }
}
