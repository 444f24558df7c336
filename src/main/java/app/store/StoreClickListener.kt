/*
 * Handles clicks for a store screen: one listener class serves several buttons, and the kind given
 * at construction picks which action invoke runs. Each action reads or changes state on its
 * StoreActivity, such as dataLoaded, startTime and cropFragment, and the shared AppState flags.
 * Actions change views in place, request storage or media permissions, or start another activity
 * for a result.
 */
package app.store

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import app.picker.ImagePickerSettings
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.AppState
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds
import com.brirevio.design.digital.businessadsmaker.R.id as ViewIds

/**
 * Implements a one-argument function type, so an instance can be passed where a click callback is
 * expected; kinds 0 to 5 select fixed actions, and any other value falls to the graphic search
 * action.
 */
internal class StoreClickListener(val activity: StoreActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Every branch casts o to View first, so a null or non-View argument throws before
                // any action runs; the cast value is not used.
                val it: View = o as View
                // Without loaded data only a toast is shown; with data but no connection nothing
                // happens.
                if (!activity.dataLoaded) {
                    Toast.makeText(activity.appContext, StringIds.please_connect_internet, Toast.LENGTH_SHORT).show()
                } else if (activity.checkInternetConnection()) {
                    activity.binding.errorContainer.requestLayout()
                    ViewUtils.show(activity.binding.errorContainer)
                    ViewUtils.hide(activity.binding.tabs)
                    activity.initViews()
                }
            }
            1 -> {
                val it: View = o as View
                activity.onBackPressed()
                // The lookup runs after onBackPressed, so it sees the state left by the back step;
                // when frameSearchView holds no fragment, the saved search query is cleared.
                val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.frameSearchView)
                if (fragment == null) {
                    AppState.searchQuery = ""
                }
            }
            2 -> {
                val it: View = o as View
                activity.closeCropFragment()
            }
            3 -> {
                val it: View = o as View
                val fragment = activity.cropFragment
                // Reset is skipped when there is no crop fragment or it is not attached to the
                // activity.
                if (fragment != null && fragment.isAdded) {
                    val frag = activity.cropFragment
                    frag!!.reset()
                }
            }
            4 -> {
                val it: View = o as View
                // Both isVideo branches run the same steps; isVideo only changes the value copied
                // into ImagePickerSettings.enabled.
                if (AppState.isVideo) {
                    if (!activity.hasStoragePermission()) {
                        // On API 33 and later the media read permissions are requested, otherwise
                        // the legacy storage pair, under request code 1002; the picker does not
                        // open on this click.
                        ActivityCompat.requestPermissions(activity.hostActivity, if (Build.VERSION.SDK_INT >= 33) arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1002)
                    } else {
                        // Clearing this flag also makes SaveGraphicsRecord skip its database write
                        // until the flag is set true again.
                        AppState.permissionRequested = false
                        // Ignore repeated clicks within one second
                        if (System.currentTimeMillis() - activity.startTime >= 1000L) {
                            // For example, with startTime 5000 a click at 5600 is dropped (600
                            // ms), while one at 6200 opens the picker and moves startTime to 6200.
                            activity.startTime = System.currentTimeMillis()
                            val config: ImagePickerConfig = ImagePickerConfig().apply {
                                val res =activity.resources
                                isMultiMode = true
                                isShowCamera = true
                                // Integer.MAX_VALUE leaves no practical cap on how many images can
                                // be chosen.
                                limit = Integer.MAX_VALUE
                                doneTitle = res.getString(StringIds.imagepicker_action_done);
                                folderTitle = res.getString(StringIds.imagepicker_title_folder);
                                imageTitle = res.getString(StringIds.imagepicker_title_image);
                                limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                                defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                                isShowGif = false
                                isShowVideo = false
                                // This request code travels inside the config, while the activity
                                // itself is started below with request code 100.
                                requestCode = 103
                            }
                            ImagePickerSettings.enabled = AppState.isVideo

                            val intent: Intent = Intent(activity, ImagePickerActivity::class.java).apply {
                                putExtra("ImagePickerConfig", config)
                            }
                            activity.startActivityForResult(intent, 100)
                        }
                    }
                } else if (!activity.hasStoragePermission()) {
                    ActivityCompat.requestPermissions(activity.hostActivity, if (Build.VERSION.SDK_INT >= 33) arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1002)
                } else {
                    AppState.permissionRequested = false
                    // Ignore repeated clicks within one second
                    if (System.currentTimeMillis() - activity.startTime >= 1000L) {
                        activity.startTime = System.currentTimeMillis()
                        val config: ImagePickerConfig = ImagePickerConfig().apply {
                            val res =activity.resources
                            isMultiMode = true
                            isShowCamera = true
                            limit = Integer.MAX_VALUE
                            doneTitle = res.getString(StringIds.imagepicker_action_done);
                            folderTitle = res.getString(StringIds.imagepicker_title_folder);
                            imageTitle = res.getString(StringIds.imagepicker_title_image);
                            limitMessage = res.getString(StringIds.imagepicker_msg_limit_images)
                            defaults = ImagePickerDefaults.DEFAULT_SETTINGS
                            isShowGif = false
                            isShowVideo = false
                            requestCode = 103
                        }
                        ImagePickerSettings.enabled = AppState.isVideo

                        val intent: Intent = Intent(activity, ImagePickerActivity::class.java).apply {
                            putExtra("ImagePickerConfig", config)
                        }
                        activity.startActivityForResult(intent, 100)
                    }
                }
            }
            5 -> {
                val it: View = o as View
                // Only shows a toast and changes no state.
                Toast.makeText(activity.appContext, activity.getString(StringIds.you_are_a_pro_user), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val it: View = o as View
                Log.d(activity.screenTag, "imgSearch: clicked")
                if (!activity.dataLoaded) {
                    Toast.makeText(activity.appContext, activity.getString(StringIds.please_connect_internet), Toast.LENGTH_SHORT).show()
                } else {
                    // Carries the activity's type, parent name and its story, custom and animation
                    // flags, plus AppState.isVideo; the result returns under request code 5001.
                    val intent2 = Intent(activity, GraphicSearchActivity::class.java)
                    // setFlags replaces any flags already on the intent instead of adding to them.
                    intent2.setFlags(536870912)
                    intent2.putExtra("type", activity.type)
                    intent2.putExtra("isVideo", AppState.isVideo)
                    intent2.putExtra("parentName", activity.parentName)
                    intent2.putExtra("isStory", activity.isStory)
                    intent2.putExtra("isCustom", activity.isCustom)
                    intent2.putExtra("isAnims", activity.isAnimation)
                    activity.startActivityForResult(intent2, 5001)
                }
            }
        }
    }

}
