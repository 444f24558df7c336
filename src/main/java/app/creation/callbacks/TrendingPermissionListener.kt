/*
 * Reacts to the result of one Dexter permission request from the trending page: type 0 leads to a
 * multi-image picker and any other type to the paint screen. A grant sets the ActivityOpen flag in
 * the MySetting preferences to false before it starts the target screen from the host activity. A
 * permanent denial shows the fragment's permission dialog, and a rationale request always
 * continues.
 */
package app.creation.callbacks

import android.content.Intent
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.TrendingFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import picker.ImagePickerConfig
import picker.ImagePickerDefaults
import app.picker.ImagePickerSettings
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds

class TrendingPermissionListener(private val fragment: TrendingFragment, private val type: Int) :
    PermissionListener {

    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
        when (type) {
            0 -> {
                try {
                    // Mode 0 opens a private preferences file and commit writes synchronously. Any
                    // failure, such as a detached fragment, is ignored so the code below still
                    // runs.
                    val reader = fragment.requireActivity().getSharedPreferences("MySetting", 0)
                    val editor = reader.edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) {
                }
                // Without a host activity nothing is launched, though the flag above has already
                // been set to false.
                val parameters = fragment.activity ?: return
                val relativeSize = ImagePickerConfig()
                val decoded = parameters.resources
                relativeSize.isMultiSelect = true
                relativeSize.showCamera = true
                relativeSize.limit = Int.MAX_VALUE
                relativeSize.doneText = decoded.getString(StringIds.imagepicker_action_done)
                relativeSize.folderTitle = decoded.getString(StringIds.imagepicker_title_folder)
                relativeSize.imageTitle = decoded.getString(StringIds.imagepicker_title_image)
                relativeSize.limitMessage = decoded.getString(StringIds.imagepicker_msg_limit_images)
                relativeSize.theme = ImagePickerDefaults.theme
                relativeSize.isReturnAfterFirst = false
                relativeSize.isKeepScreenOn = false
                // The config carries request code 103, while the activity is started with 100, so
                // the result reaches the host activity under 100.
                relativeSize.requestCode = 103
                ImagePickerSettings.showing = false
                val intent = Intent(parameters, ImagePickerActivity::class.java)
                intent.putExtra("ImagePickerConfig", relativeSize)
                parameters.startActivityForResult(intent, 100)
            }
            else -> {
                try {
                    val reader = fragment.requireActivity().getSharedPreferences("MySetting", 0)
                    val editor = reader.edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) {
                }
                // Opens the paint screen with no extras; a missing host activity returns without
                // opening it.
                ViewUtils.openActivity(fragment.activity ?: return, PaintMainActivity::class.java, null)
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissionRequest: PermissionRequest, permissionToken: PermissionToken) {
        // Only non-zero types set the ActivityOpen flag here, and type 0 leaves it as it is.
        if (type != 0) {
            try {
                val reader = fragment.requireActivity().getSharedPreferences("MySetting", 0)
                val editor = reader.edit()
                editor.putBoolean("ActivityOpen", false)
                editor.commit()
            } catch (e: Exception) {
            }
        }
        // Continuing the token lets Dexter go on to the system prompt instead of stopping at the
        // rationale.
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
        when (type) {
            0 -> {
                // Both types show the dialog only on permanent denial; a plain denial ends quietly
                // apart from the flag reset below.
                if (permissionDeniedResponse.isPermanentlyDenied) {
                    TrendingFragment.showPermissionDialog(fragment)
                }
            }
            else -> {
                if (permissionDeniedResponse.isPermanentlyDenied) {
                    TrendingFragment.showPermissionDialog(fragment)
                }
                // Only non-zero types reset the flag on denial, so after a denied type 0 request
                // ActivityOpen keeps its earlier value.
                try {
                    val reader = fragment.requireActivity().getSharedPreferences("MySetting", 0)
                    val editor = reader.edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) {
                }
            }
        }
    }
}
