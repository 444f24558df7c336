package app.callbacks

import android.content.Intent
import android.widget.Toast
import app.ui.callbacks2.ActivityCallback
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import kotlin.jvm.internal.Ref
import progress.ProgressListener
import service.ConversionService

/**
 * Hears the conversion of a picked video graphic into a GIF (AppHelper, kind 23): the wait dialog
 * shows the percentage and the conversion service's notification follows it; once done, the wake
 * lock is let go, the service stops and the GIF (the activity's outputPath) goes to [result]; a
 * failure closes the dialog and says so. [input] holds the downloaded clip, [url] its address and
 * [name] its file name.
 */
class NativeAdBinding(
    private val activity: GraphicSearchActivity,
    private val input: Ref.ObjectRef<String>,
    private val url: String,
    private val name: Ref.ObjectRef<*>,
    private val result: ActivityCallback,
    private val kind: Int
) : ProgressListener {

    override fun onProgressChanged(percentage: Float) {
        val percent = percentage.toInt().coerceIn(0, 100)
        activity.sendBroadcast(Intent(ConversionService.PROGRESS_ACTION).putExtra("progress", percent))
        activity.runOnUiThread {
            activity.progressDialog?.setMessage("${activity.getString(R.string.downloading_please_wait)} $percent%")
        }
    }

    override fun onSuccess() {
        finishConversion("Video convert Successfully")
        activity.runOnUiThread { result(activity.outputPath) }
    }

    override fun onFailure() {
        finishConversion("Video convert failed")
        activity.runOnUiThread {
            if (!activity.isFinishing) activity.progressDialog?.dismiss()
            Toast.makeText(activity, activity.getString(R.string.failed_to_convert), Toast.LENGTH_SHORT).show()
        }
    }

    private fun finishConversion(text: String) {
        try {
            activity.wakeLock?.let { if (it.isHeld) it.release() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.stopService(Intent(activity, ConversionService::class.java).putExtra("text", text))
    }
}
