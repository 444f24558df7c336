package sheet

import android.view.View
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The video editor's bottom sheet (kind 2): while it shows, the stickers take no touches; once it
 * is hidden they do again.
 */
class BottomSheetStateCallback(private val activity: VideoStoryActivity, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> activity.setInteractive(true)
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> activity.setInteractive(false)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
