package app.paint

import databinding.PaintBinding

/**
 * Re-enables a paint screen button a moment after it was used: kind 0 the back button (after back
 * was pressed), any other kind the save button (after the save dialog closed).
 */
class PaintBindingRunnable(private val binding: PaintBinding, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            binding.backButton.isEnabled = true
        } else {
            binding.Save.isEnabled = true
        }
    }
}
