/*
 * Runs an endless pulse on an ImageView by chaining scale animations. Each one grows the view to
 * 1.2x or shrinks it back about its centre over 500 ms. On each animation end the shared
 * BooleanRef is toggled to pick the next direction, and a fresh listener is attached to keep the
 * chain going. Every second cycle, the activity's pendingIndex is advanced to show the next
 * background resource.
 */
package app.ui.callbacks2

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlin.jvm.internal.Ref

class PulseAnimationListener(
    private val flag: Ref.BooleanRef,
    private val activity: StoriesActivity,
    private val imageView: ImageView
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // f holds the value before the toggle. The image changes only when f was true, that is,
        // just before a shrink starts.
        val f = flag.element
        flag.element = !f
        val iv = imageView
        val s = activity

        // Switch to the next image after each grow-and-shrink cycle
        if (f) {
            s.pendingIndex++

            s.pendingIndex %= s.backgroundIds.size

            iv.setImageResource(s.backgroundIds[s.pendingIndex])
        }

        val REQUEST_CODE = when {
            flag.element -> ScaleAnimation(
                1f, 1.2f,
                1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                // fillAfter keeps the end scale, so the next animation starts from the size this
                // one reached.
                fillAfter = true
            }

            else -> ScaleAnimation(
                1.2f, 1f,
                1.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                fillAfter = true
            }
        }

        // A new listener sharing the same flag keeps the loop going. Without it, the pulse would
        // stop after one animation.
        REQUEST_CODE.setAnimationListener(
            PulseAnimationListener(flag, s, iv)
        )

        iv.startAnimation(REQUEST_CODE)
    }
}
