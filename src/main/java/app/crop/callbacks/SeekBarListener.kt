/*
 * Routes SeekBar changes on FreeHandCropNewActivity to one of three settings chosen by mode: brush
 * size for 0, erase offset for 1 and zoomLayout's zoom level for any other value.
 */
package app.crop.callbacks

import android.util.Log
import android.widget.SeekBar

import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

import app.ui.util.Utils

class SeekBarListener(val activity: FreeHandCropNewActivity, val mode: Int) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so progress set from code drives each mode just as a drag does.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                if (activity.drawingView != null) {
                    Utils.logInt(seekBar.progress, "onProgressChanged: ", "EditImageActivity")
                    activity.drawingView!!.setBrushSize(seekBar.progress)
                }
            }
            1 -> {
                // Unlike mode 0, this has no null check, so drawingView must exist before this bar
                // changes.
                activity.drawingView!!.setEraseOffset(seekBar.progress)
            }
            else -> {
                Log.d("EditImageActivity", "onProgressChanged: " + progress)
                // A true isProcessing skips one zoom and is cleared below. Setting it before a
                // programmatic progress change therefore suppresses that single change only.
                if (!activity.isProcessing) {
                    val zoomEngine = activity.binding.zoomLayout.engine
                    // The new zoom is 1 + progress/100, so progress 50 gives
                    // 1.5×.
                    zoomEngine.zoomTo((progress.toFloat() / 100) + 1, false)
                }
                activity.isProcessing = false
            }
        }
    }

    /**
     * Starting and stopping a drag need no handling, because all work happens on each progress
     * change.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
