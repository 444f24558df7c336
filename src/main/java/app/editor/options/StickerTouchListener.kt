package app.editor.options

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.brirevio.design.digital.businessadsmaker.navigation.segments.StickerPositionFragment

/**
 * The position panel's arrow buttons (0 up, 1 down, 2 left, 3 right): pressing starts moving the
 * sticker that way, lifting stops it and tells the sticker its position changed.
 */
class StickerTouchListener(
    private val fragment: StickerPositionFragment,
    private val direction: Int
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelJob()
                fragment.positionJob = fragment.launchPositionJob(direction)
                view.isPressed = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelJob()
                view.isPressed = false
                StickerPositionFragment.dismissPropertyChange(fragment)
            }
        }
        return true
    }

    // No job runs before the first press.
    private fun cancelJob() {
        try {
            fragment.positionJob.cancel()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }
}
