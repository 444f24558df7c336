package listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The buttons of the "camera permission required" dialog a screen shows after the permission was
 * refused for good: 0 (cancel) closes it, 1 (OK) closes it and opens the app's system settings,
 * where the permission can still be granted.
 */
class PermissionClickListener(private val fragment: Fragment, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) {
            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", fragment.requireContext().packageName, null))
            fragment.startActivity(settings)
        }
    }
}
