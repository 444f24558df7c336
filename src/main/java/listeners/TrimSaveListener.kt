package listeners

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity

/**
 * Told whether a trimmed clip was saved (media.VideoFileSaver), by kind. 1: the trim screen hands
 * the GIF back to the editor that opened it (request 550 reads "outputPath") and closes; a failed
 * save closes the dialog and says so.
 */
class TrimSaveListener(private val activity: TrimActivity, private val kind: Int) {

    fun onVideoSaved(path: String) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("outputPath", path).putExtra("category_name", "")
        )
        activity.finish()
    }

    fun onSaveFailed() {
        if (!activity.isFinishing) activity.progressDialog?.dismiss()
        Toast.makeText(activity, activity.getString(R.string.failed_to_convert), Toast.LENGTH_SHORT).show()
    }
}
