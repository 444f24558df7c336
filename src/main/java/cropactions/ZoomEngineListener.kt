package cropactions

import android.graphics.Matrix
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.otaliastudios.zoom.ZoomEngine

/**
 * The cut-out screen's zoom layout listener (kind 0): a pinch moves the zoom bar to the new zoom
 * (1 percent of zoom above 1x per step), and marks the bar's next
 * change as coming from here so that it does not zoom again.
 */
class ZoomEngineListener(private val activity: FreeHandCropNewActivity, private val kind: Int) : ZoomEngine.Listener {

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        val bar = activity.zoomSeekBar ?: return
        val progress = ((engine.zoom - 1f) * 100f).toInt().coerceIn(0, bar.max)
        if (progress != bar.progress) {
            activity.isProcessing = true
            bar.progress = progress
        }
    }

    override fun onIdle(engine: ZoomEngine) {
    }
}
