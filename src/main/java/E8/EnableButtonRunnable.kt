package E8

import com.brirevio.design.digital.businessadsmaker.navigation.segments.CropFragment

/** Posted 2 s after the crop panel's shape button was tapped (kind 5): the button takes taps again. */
class EnableButtonRunnable(private val fragment: CropFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            5 -> fragment.binding.shapeButton.isEnabled = true
        }
    }
}
