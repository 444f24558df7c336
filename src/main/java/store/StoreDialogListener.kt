package store

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity

/**
 * The buttons of the store's "Storage Permission Required" dialog, shown after the permission was
 * refused for good: 0 (Cancel) closes it, 1 (OK) closes it and opens this app's page in the
 * system settings, where the permission can still be granted.
 */
class StoreDialogListener(private val activity: StoreActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) {
            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(settings)
        }
    }
}
