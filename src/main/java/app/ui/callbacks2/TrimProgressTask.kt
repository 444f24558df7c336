package app.ui.callbacks2

import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity

/**
 * A progress report of the trim screen's conversion (ListenerAdapter, on the UI thread): the
 * dialog shows [percent], and the conversion service's notification is told it through the same
 * broadcast that reports 100 when the conversion ends (TrimActivityTask 2). Kind 1 is the only kind.
 */
class TrimProgressTask(
    private val percent: Float,
    private val activity: TrimActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        val value = percent.toInt().coerceIn(0, 100)
        activity.progressDialog?.setProgress(value)
        activity.sendBroadcast(Intent("com.crop.photo.image.resize.cut.tools").putExtra("progress", value))
    }
}
