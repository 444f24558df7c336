package app.bridge

import android.content.Intent
import app.picker.ImagePickerSettings
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.navigation.segments.MainEditOptionFragment
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults
import cropview.DrawingView
import android.view.View
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

/**
 * Holds a screen for the callbacks it serves. As the editor's gallery button's API 33+ permission
 * answer ([target] a MainEditOptionFragment), it opens the image picker for the editor (the pick
 * comes back to the editor activity under request 100) or explains why the permissions are needed.
 * The subscription screen only keeps one in AppState; the cut-out screen's marking view tells it
 * of each new stroke (onRedoStart).
 */
class DelegateHolder(@JvmField val target: Any?) : CheckRequestPermissionsListener,
    DrawingView.OnRedoStartListener {

    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
        val fragment = target as MainEditOptionFragment
        if (!fragment.isAdded) return
        clearActivityOpen(fragment)
        val activity = fragment.requireActivity()
        if (activity.isFinishing) return
        val config = ImagePickerConfig()
        val resources = activity.resources
        config.isMultiSelect = true
        config.showCameraOption = true
        config.maxImages = Int.MAX_VALUE
        config.doneText = resources.getString(StringIds.imagepicker_action_done)
        config.folderTitle = resources.getString(StringIds.imagepicker_title_folder)
        config.imageTitle = resources.getString(StringIds.imagepicker_title_image)
        config.limitMessage = resources.getString(StringIds.imagepicker_msg_limit_images)
        config.defaults = ImagePickerDefaults.DEFAULT_SETTINGS
        config.showCountBadge = false
        config.allowSkip = false
        config.requestCode = 103
        ImagePickerSettings.cameraEnabled = AppState.isPickerEnabled
        AppState.isPickerOpen = true
        val intent = Intent(activity, ImagePickerActivity::class.java)
        intent.putExtra("ImagePickerConfig", config)
        activity.startActivityForResult(intent, 100)
    }

    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
        val fragment = target as MainEditOptionFragment
        if (!fragment.isAdded) return
        clearActivityOpen(fragment)
        MainEditOptionFragment.showPermissionRationale(fragment)
    }

    /**
     * As the cut-out screen's marking listener ([target] a FreeHandCropNewActivity): a new stroke
     * can be undone and leaves nothing to redo.
     */
    override fun onRedoStart() {
        val activity = target as FreeHandCropNewActivity
        activity.findViewById<View>(R.id.undo).alpha = 1.0f
        activity.findViewById<View>(R.id.redo).alpha = 0.6f
    }

    private fun clearActivityOpen(fragment: MainEditOptionFragment) {
        try {
            fragment.requireActivity().getSharedPreferences("MySetting", 0).edit()
                .putBoolean("ActivityOpen", false).commit()
        } catch (e: Exception) {
        }
    }
}
