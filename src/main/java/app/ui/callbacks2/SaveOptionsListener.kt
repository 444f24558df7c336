package app.ui.callbacks2

import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import listeners.DownloadListener

/**
 * Hears the check of a clip the editor converted into a GIF (StoriesCallback 2, kind 1): a complete
 * GIF is placed on the poster as a sticker (replacing the selected one in replace mode), as a GIF
 * back from the trim screen is; an unreadable one closes the wait dialog and says so.
 */
class SaveOptionsListener(
    private val activity: StoriesActivity,
    private val kind: Int
) : DownloadListener {

    override fun onDownloadComplete(path: String) {
        activity.progressDialog?.let { if (it.isShowing) it.dismiss() }
        activity.addMediaSticker(path, AppState.actionMode == "replace")
    }

    override fun onDownloadFailed(error: Exception?) {
        activity.progressDialog?.let { if (it.isShowing) it.dismiss() }
        Toast.makeText(activity, activity.getString(R.string.failed_to_convert), Toast.LENGTH_SHORT).show()
    }
}
