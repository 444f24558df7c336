package app.ui.callbacks2

import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import listeners.DownloadListener

/**
 * Per-screen listener, its [kind] telling the role. Kind 0 (built by app.core.dispatch.SharedHolder
 * once the graphic search downloaded a graphic into the cache): when the downloaded file at the
 * path proves complete, its path goes to the search's [result] callback; otherwise the wait
 * dialog closes and a toast tells of the failure. [url] and [name] are the graphic's address and
 * its file name.
 */
class ClickListener(
    private val activity: GraphicSearchActivity,
    private val url: String,
    private val name: Any?,
    private val result: SearchResult,
    private val kind: Int,
) : DownloadListener {

    override fun onDownloadComplete(path: String) {
        result(path)
    }

    override fun onDownloadFailed(error: Exception?) {
        if (activity.isFinishing) return
        activity.progressDialog?.dismiss()
        Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
    }
}
