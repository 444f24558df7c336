package app.progress

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import service.ConversionService

/**
 * Shows how far the editor's FFmpeg conversion is ([progress] in percent, run on the main thread):
 * in the editor's wait dialog and, through the broadcast the conversion service listens for, in
 * its notification.
 */
class StoriesProgress(private val progress: Float, private val activity: StoriesActivity) : () -> Unit {
    override fun invoke() {
        val percent = progress.toInt().coerceIn(0, 100)
        activity.progressDialog?.setMessage(activity.getString(R.string.please_wait) + " " + percent + " %")
        activity.sendBroadcast(Intent(ConversionService.PROGRESS_ACTION).putExtra("progress", percent))
    }
}
