package editoptions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment

/**
 * The permission explanation's OK (kind 1): opens this app's system settings, where the storage
 * permissions can be granted.
 */
class DialogConfirmListener(private val fragment: MainEditOptionFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind != 1 || !fragment.isAdded) return
        val activity = fragment.requireActivity()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
