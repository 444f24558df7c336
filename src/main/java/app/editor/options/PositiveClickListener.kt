package app.editor.options

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The OK button of the "Permission Required" dialog of the recent pictures panel (kind 10; host is
 * that fragment): closes the dialog and opens this app's page in the system settings, where the
 * refused permission can be granted.
 */
class PositiveClickListener(private val host: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = host.activity ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
