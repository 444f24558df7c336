/*
 * Handles the result of the Dexter storage permission request made below API 33. Each callback
 * writes "ActivityOpen" = false into the private "MySetting" preferences (in branch 0 only while
 * the fragment is attached) and then branches on actionId. On a grant it sets
 * AppState.isPickerOpen, copies AppState.currentPackagePath into ImagePickerSettings.folderPath
 * and starts ImagePickerActivity with request code 100, using the same ImagePickerConfig for every
 * host type. On a denial it shows the fragment's permission dialog only when the denial is
 * permanent. The two branches differ mainly in how they treat a detached fragment or an unknown
 * host.
 */
package app.recent

import android.content.Context
import android.content.Intent
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtFragment
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.core.dispatch.ViewUtils
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults
import app.picker.ImagePickerSettings
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import app.ui.callbacks2.AppState

/**
 * Dexter listener for the single storage permission requested below API 33. actionId 0 is used by
 * the gallery button and guards against a detached fragment. Any other value is used by the list's
 * placeholder item and opens no picker when no activity is attached.
 */
class RecentArtPermissionListener(
    private val fragment: RecentArtFragment,
    private val actionId: Int
) : PermissionListener {

    /**
     * The picker is started from the activity, not the fragment, so its result under request code
     * 100 arrives in the host activity's onActivityResult.
     */
    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
        when (actionId) {

            // Open image picker
            0 -> {
                // Tested before any activity!!, so a grant that arrives after the fragment has
                // detached does nothing.
                if (fragment.isAdded && fragment.activity != null) {
                    try {
                        // commit writes the flag synchronously; a failure is only printed and does
                        // not stop the picker from opening.
                        val editor = fragment.activity!!
                            .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                            .edit()
                        editor.putBoolean("ActivityOpen", false)
                        editor.commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Set before the host type is checked, so it becomes true even when the host
                    // is none of the three types and no picker starts.
                    AppState.isPickerOpen = true

                    // Activity check
                    if (fragment.activity is StoreActivity) {
                        // The config allows an unlimited selection (limit Int.MAX_VALUE), shows
                        // the camera tile and sets isShowImages and isShowVideos to false; its own
                        // requestCode of 103 is separate from the 100 passed to
                        // startActivityForResult.
                        val config = ImagePickerConfig().apply {
                            val res = fragment.activity!!.resources
                            isShowCamera = true
                            isMultipleMode = true
                            limit = Int.MAX_VALUE
                            doneTitle = res.getString(StringIds.imagepicker_action_done)
                            folderTitle = res.getString(StringIds.imagepicker_title_folder)
                            imageTitle = res.getString(StringIds.imagepicker_title_image)
                            limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                            mode = ImagePickerDefaults.DEFAULT_MODE
                            isShowImages = false
                            isShowVideos = false
                            requestCode = 103
                        }

                        // Set before startActivityForResult, so the folder path is already in
                        // place when the picker opens.
                        ImagePickerSettings.folderPath = AppState.currentPackagePath

                        val intent = Intent(fragment.activity, ImagePickerActivity::class.java)
                        // The config travels under the "ImagePickerConfig" extra key, which the
                        // picker side has to read with the same key.
                        intent.putExtra("ImagePickerConfig", config)
                        fragment.activity!!.startActivityForResult(intent, 100)

                    } else if (fragment.activity is StoriesActivity) {
                        // These are the same settings as in the StoreActivity branch; only the
                        // type check differs.
                        val config = ImagePickerConfig().apply {
                            val res = fragment.activity!!.resources
                            isShowCamera = true
                            isMultipleMode = true
                            limit = Int.MAX_VALUE
                            doneTitle = res.getString(StringIds.imagepicker_action_done)
                            folderTitle = res.getString(StringIds.imagepicker_title_folder)
                            imageTitle = res.getString(StringIds.imagepicker_title_image)
                            limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                            mode = ImagePickerDefaults.DEFAULT_MODE
                            isShowImages = false
                            isShowVideos = false
                            requestCode = 103
                        }

                        ImagePickerSettings.folderPath = AppState.currentPackagePath

                        val intent = Intent(fragment.activity, ImagePickerActivity::class.java)
                        intent.putExtra("ImagePickerConfig", config)
                        fragment.activity!!.startActivityForResult(intent, 100)

                    } else if (fragment.activity is VideoStoryActivity) {
                        // The config is again identical; a host of any other type falls through
                        // all three checks and no picker starts.
                        val config = ImagePickerConfig().apply {
                            val res = fragment.activity!!.resources
                            isShowCamera = true
                            isMultipleMode = true
                            limit = Int.MAX_VALUE
                            doneTitle = res.getString(StringIds.imagepicker_action_done)
                            folderTitle = res.getString(StringIds.imagepicker_title_folder)
                            imageTitle = res.getString(StringIds.imagepicker_title_image)
                            limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                            mode = ImagePickerDefaults.DEFAULT_MODE
                            isShowImages = false
                            isShowVideos = false
                            requestCode = 103
                        }

                        ImagePickerSettings.folderPath = AppState.currentPackagePath

                        val intent = Intent(fragment.activity, ImagePickerActivity::class.java)
                        intent.putExtra("ImagePickerConfig", config)
                        fragment.activity!!.startActivityForResult(intent, 100)
                    }
                }
            }

            // Open image picker from the item click
            else -> {

                ViewUtils.log("Permission Grantedf", "DEVTAG")

                // Unlike branch 0, this write comes before the attachment check; when the fragment
                // is detached, requireActivity throws and the empty catch drops the exception
                // without a trace.
                try {
                    val editor = fragment.requireActivity()
                        .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                        .edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) { }

                // The early return means nothing opens for a detached fragment; past this point
                // requireActivity has an activity to return.
                if (!fragment.isAdded || fragment.activity == null) return

                // In this branch isPickerOpen is set inside each host branch, so it is set only
                // when a picker actually starts.
                if (fragment.requireActivity() is StoreActivity) {

                    AppState.isPickerOpen = true

                    val activity = fragment.requireActivity() as StoreActivity

                    val config = ImagePickerConfig().apply {
                        val res = activity.resources
                        isShowCamera = true
                        isMultipleMode = true
                        limit = Int.MAX_VALUE
                        doneTitle = res.getString(StringIds.imagepicker_action_done)
                        folderTitle = res.getString(StringIds.imagepicker_title_folder)
                        imageTitle = res.getString(StringIds.imagepicker_title_image)
                        limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                        mode = ImagePickerDefaults.DEFAULT_MODE
                        isShowImages = false
                        isShowVideos = false
                        requestCode = 103
                    }

                    ImagePickerSettings.folderPath = AppState.currentPackagePath

                    val intent = Intent(activity, ImagePickerActivity::class.java)
                    intent.putExtra("ImagePickerConfig", config)
                    activity.startActivityForResult(intent, 100)

                } else if (fragment.requireActivity() is StoriesActivity) {

                    ViewUtils.log("Story Actyivity", "DEVTAG")

                    AppState.isPickerOpen = true

                    val activity = fragment.requireActivity() as StoriesActivity

                    val config = ImagePickerConfig().apply {
                        val res = activity.resources
                        isShowCamera = true
                        isMultipleMode = true
                        limit = Int.MAX_VALUE
                        doneTitle = res.getString(StringIds.imagepicker_action_done)
                        folderTitle = res.getString(StringIds.imagepicker_title_folder)
                        imageTitle = res.getString(StringIds.imagepicker_title_image)
                        limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                        mode = ImagePickerDefaults.DEFAULT_MODE
                        isShowImages = false
                        isShowVideos = false
                        requestCode = 103
                    }

                    ImagePickerSettings.folderPath = AppState.currentPackagePath

                    val intent = Intent(activity, ImagePickerActivity::class.java)
                    intent.putExtra("ImagePickerConfig", config)
                    activity.startActivityForResult(intent, 100)

                } else {

                    AppState.isPickerOpen = true

                    // Every host that is neither StoreActivity nor StoriesActivity is cast here,
                    // which throws ClassCastException unless it is a VideoStoryActivity.
                    val activity = fragment.requireActivity() as VideoStoryActivity

                    val config = ImagePickerConfig().apply {
                        val res = activity.resources
                        isShowCamera = true
                        isMultipleMode = true
                        limit = Int.MAX_VALUE
                        doneTitle = res.getString(StringIds.imagepicker_action_done)
                        folderTitle = res.getString(StringIds.imagepicker_title_folder)
                        imageTitle = res.getString(StringIds.imagepicker_title_image)
                        limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                        mode = ImagePickerDefaults.DEFAULT_MODE
                        isShowImages = false
                        isShowVideos = false
                        requestCode = 103
                    }

                    ImagePickerSettings.folderPath = AppState.currentPackagePath

                    val intent = Intent(activity, ImagePickerActivity::class.java)
                    intent.putExtra("ImagePickerConfig", config)
                    activity.startActivityForResult(intent, 100)
                }
            }
        }
    }

    /**
     * A denial clears the same preference flag as a grant; only a permanent denial, where Dexter
     * reports that the system will no longer prompt, shows the fragment's permission dialog, and a
     * plain denial shows nothing.
     */
    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
        when (actionId) {

            0 -> {
                // A denial that arrives after the fragment has detached is ignored completely in
                // this branch.
                if (fragment.isAdded && fragment.activity != null) {
                    try {
                        val editor = fragment.activity!!
                            .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                            .edit()
                        editor.putBoolean("ActivityOpen", false)
                        editor.commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (permissionDeniedResponse.isPermanentlyDenied)
                        RecentArtFragment.showPermissionDialog(fragment)
                }
            }

            else -> {
                try {
                    val editor = fragment.requireActivity()
                        .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                        .edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) { }

                // This branch has no attachment check, so showPermissionDialog is called whatever
                // the fragment's state.
                if (permissionDeniedResponse.isPermanentlyDenied)
                    RecentArtFragment.showPermissionDialog(fragment)
            }
        }
    }

    /**
     * No rationale UI is shown; the request goes straight on to the system prompt. In branch 0
     * with a detached fragment, the token is cancelled.
     */
    override fun onPermissionRationaleShouldBeShown(
        permissionRequest: PermissionRequest,
        permissionToken: PermissionToken
    ) {
        when (actionId) {

            0 -> {
                if (fragment.isAdded && fragment.activity != null) {
                    try {
                        val editor = fragment.activity!!
                            .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                            .edit()
                        editor.putBoolean("ActivityOpen", false)
                        editor.commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Every path in this method calls exactly one of continuePermissionRequest or
                    // cancelPermissionRequest on the token.
                    permissionToken.continuePermissionRequest()
                } else {
                    permissionToken.cancelPermissionRequest()
                }
            }

            else -> {
                try {
                    val editor = fragment.requireActivity()
                        .getSharedPreferences("MySetting", Context.MODE_PRIVATE)
                        .edit()
                    editor.putBoolean("ActivityOpen", false)
                    editor.commit()
                } catch (e: Exception) { }

                // Continues even when the fragment is detached, because the preference write above
                // fails quietly in that case.
                permissionToken.continuePermissionRequest()
            }
        }
    }
}
