package sheet

import android.view.View
import app.sticker.StickerCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * An editor's bottom sheet (kind 1: the poster editor, 2: the video editor): while the sheet
 * shows, the stickers take no touches; once it is hidden they do again.
 */
class SheetStateListener(private val activity: StickerCallback, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> activity.setInteractive(true)
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED -> activity.setInteractive(false)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

/** The video editor's name for the same sheet callback. */
typealias BottomSheetStateCallback = SheetStateListener
