package story

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity

/**
 * The video editor's storage permission explanation: kind 0 (Cancel) closes it, kind 1 (OK)
 * opens the app's system settings, where the permission can be granted.
 */
class VideoStoryDialogAction(private val activity: VideoStoryActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
        }
    }
}
