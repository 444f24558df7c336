package app.ui.callbacks2

import android.content.Context
import android.view.View
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.UserDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The business details screen's clicks, one kind per view (UserDetails.bindListeners):
 * 0, the icon shown to subscribers (ivShare): nothing in the screen tells what it opens, so a tap
 * does nothing; 1, save: the fields, their show-on-poster toggles and the logo are stored in the
 * "data" preferences the templates fill themselves from, and the screen closes with result 4303;
 * 2, cancel: back; 3, "remove logo": asks first (UserDetailsDialogClick 1 removes it);
 * 4 and 5, "Add Logo"/"Change Logo" and the logo placeholder: the picker (result 103 with the
 * picked file), after the storage permission; 6, the header icon: back.
 */
class UserDetailsClickListener(private val activity: UserDetails, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> Unit
            1 -> save()
            2 -> UserDetails.callSuperOnBackPressed(activity)
            3 -> MaterialAlertDialogBuilder(activity)
                .setMessage("Remove the logo?")
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("Remove", UserDetailsDialogClick(activity, 1))
                .show()
            4, 5 -> pickLogo()
            6 -> activity.onBackPressed()
            else -> throw IllegalArgumentException("UserDetailsClickListener kind $kind")
        }
    }

    private fun save() {
        val binding = activity.binding
        val prefs = activity.prefs ?: activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("User_Title", binding.progressBarOne.text.toString())
            .putString("User_Mobile", binding.progressBarTwo.text.toString())
            .putString("User_Gmail", binding.cardFour.text.toString())
            .putString("User_Web", binding.fragmentContainer.text.toString())
            .putString("User_Address", binding.buttonThree.text.toString())
            .putBoolean("toggleCompanyName", binding.surfaceView.isChecked)
            .putBoolean("toggleMobile", binding.actionViewTwo.isChecked)
            .putBoolean("toggleGmail", binding.actionViewOne.isChecked)
            .putBoolean("toggleWeb", binding.actionViewThree.isChecked)
            .putBoolean("toggleAddress", binding.stickerViewTwo.isChecked)
            .putBoolean("isDetailSaved", true)
            .apply()
        val picked = activity.selectedLogoPath
        if (binding.imageBottom.drawable == null) {
            // The logo was removed (or never added).
            prefs.edit().remove("User_Logo").putBoolean("toggleLogo", false).apply()
        } else if (picked != null) {
            // copyFile stores the copy as "User_Logo" and turns toggleLogo on; the editor's logo
            // steps (LogoCopyCoroutine, MoveUserLogoTask) read it from the cache's UserLogo folder.
            activity.copyLogoRecursive(picked, java.io.File(activity.cacheDir, "UserLogo").path)
        }
        ActivityResultFinisher(activity, 0).run()
    }

    private fun pickLogo() {
        if (!activity.hasStoragePermission()) {
            activity.requestStoragePermission()
            return
        }
        ViewUtils.openSinglePicturePicker(activity, 103)
    }
}
