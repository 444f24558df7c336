/*
 * Rotates a constraint layout by dragging a rotate button. A drag that starts on the button turns
 * rotation mode on, and each move adds the change in angle around the layout's centre. The
 * displayed rotation snaps to right angles, and the raw total is reported. Touch and centre points
 * are mapped through the view's own matrix, so both angles are measured in the same transformed
 * space.
 */
package app.sticker

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import kotlin.math.atan2

/**
 * The FloatArray and callback fields are lateinit, so centerPoint and touchPoint (two elements
 * each), rotateButton and all three callbacks must be assigned before the first touch event, or
 * access throws.
 */
class RotatableLayout(context: Context) : ConstraintLayout(context) {
    private var lastAngle = 0f
    lateinit var centerPoint: FloatArray
    private var rotationAngle = 0f
    lateinit var rotateButton: ImageView
    lateinit var onRotate: (Float) -> Unit
    private var isRotating = false
    lateinit var touchPoint: FloatArray

    lateinit var onTouchUp: () -> Unit
    lateinit var onTouchDown: () -> Unit

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action

        this.touchPoint[0] = event.x
        this.touchPoint[1] = event.y
        // The mapped touchPoint is used only for angles; the button hit test below uses the raw
        // local event coordinates.
        this.matrix.mapPoints(this.touchPoint)
        if (action == MotionEvent.ACTION_DOWN) {
            val buttonLeft = rotateButton.x
            val buttonRight = rotateButton.x + rotateButton.width
            val buttonTop = rotateButton.y
            val buttonBottom = rotateButton.y + rotateButton.height

            // The margins shrink the hit box to the button's scaled size; for a 60 px wide button
            // at scaleX 0.5, the margin is (60 - 30) / 2 = 15, so only the centre 30 px count.
            val buttonHorizontalMargin = (rotateButton.width.toFloat() - rotateButton.scaleX * rotateButton.width.toFloat()) / 2.0f
            val buttonVerticalMargin = (rotateButton.height.toFloat() - rotateButton.scaleY * rotateButton.height.toFloat()) / 2.0f

            // Rotation only starts when the touch lands on the (scaled) rotate button
            if (event.getX(0) >= buttonLeft + buttonHorizontalMargin && event.getX(0) <= buttonRight - buttonHorizontalMargin && event.getY(0) >= buttonTop + buttonVerticalMargin && event.getY(0) <= buttonBottom - buttonVerticalMargin) {
                onTouchDown.invoke()
                this.isRotating = true
                updateCenterPoint()
                // The starting angle is stored so that later moves add only the change from this
                // point, not the absolute angle.
                this.lastAngle = Math.toDegrees(atan2(this.centerPoint[1].toDouble() - this.touchPoint[1], this.centerPoint[0].toDouble() - this.touchPoint[0]))
                    .toFloat()
            }

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (this.isRotating) {
                this.isRotating = false
                this.onTouchUp.invoke()
                return true
            }
        } else if (action == MotionEvent.ACTION_MOVE && this.isRotating) {
            updateCenterPoint()
            val angle = Math.toDegrees(atan2(this.centerPoint[1].toDouble() - this.touchPoint[1], this.centerPoint[0].toDouble() - this.touchPoint[0]))
                .toFloat()
            // The raw total accumulates unsnapped; snapping affects only what is displayed, so
            // small drags near a snap point do not get stuck there.
            this.rotationAngle = (this.rotationAngle + (angle - this.lastAngle))

            // Snap the displayed rotation to 0, 90, 180 or 270 degrees when close to them
            val snappedAngle = if (abs(this.rotationAngle) < 3.0f || (abs(this.rotationAngle) > 357.0f && abs(
                    this.rotationAngle
                ) <= 360.0f)
            ) {
                0.0f
            } else {
                val rotationThreshold = this.rotationAngle
                (if ((88.0f <= rotationThreshold && rotationThreshold <= 92.0f) || (rotationThreshold >= -272.0f && rotationThreshold <= -268.0f)) {
                    90.0f
                } else {
                    if ((178.0f <= rotationThreshold && rotationThreshold <= 182.0f) || (rotationThreshold >= -182.0f && rotationThreshold <= -178.0f)) {
                        180.0f
                    } else {
                        if ((rotationThreshold >= 268.0f && rotationThreshold <= 272.0f) || (rotationThreshold >= -92.0f && rotationThreshold <= -88.0f)) {
                            270.0f
                        } else {
                            this.rotationAngle
                        }
                    }
                })
            }

            this.rotation = snappedAngle
            // Listeners receive the unsnapped total, which can differ from the view's rotation by
            // up to 3 degrees.
            this.onRotate.invoke(this.rotationAngle)
            this.lastAngle = angle
        }

        // Returning true from ACTION_DOWN on the button is what lets this view keep receiving the
        // following MOVE and UP events.
        return if (this.isRotating) true else super.onTouchEvent(event)
    }

    private fun updateCenterPoint() {
        val layoutParams = this.layoutParams as ViewGroup.LayoutParams
        this.centerPoint[0] = (layoutParams.width.toFloat() / 2.0f)
        this.centerPoint[1] = (layoutParams.height.toFloat() / 2.0f)
        this.matrix.mapPoints(this.centerPoint)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
