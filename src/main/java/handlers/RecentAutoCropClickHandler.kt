package handlers

import android.content.Intent
import android.view.View
import app.picker.ImagePickerSettings
import app.util2.openSubscriptionScreen
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentAutoCropFragment
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults

/**
 * The recent cut-outs panel's buttons, as the recent pictures panel has them: 0 goes back, 1 (the
 * premium button) opens the subscription screen, 2 (the empty state's button) opens the picture
 * picker to make a cut-out (its result, 103, goes to the editor).
 */
class RecentAutoCropClickHandler(private val fragment: RecentAutoCropFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> openSubscriptionScreen(activity)
            2 -> {
                val resources = activity.resources
                val config = ImagePickerConfig()
                config.multiSelect = false
                config.folderMode = true
                config.maxCount = 1
                config.doneTitle = resources.getString(R.string.imagepicker_action_done)
                config.folderTitle = resources.getString(R.string.imagepicker_title_folder)
                config.imageTitle = resources.getString(R.string.imagepicker_title_image)
                config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images)
                config.mode = ImagePickerDefaults.DEFAULT
                config.showCamera = false
                config.showDoneAlways = false
                config.requestCode = 103
                ImagePickerSettings.enabled = false
                val intent = Intent(activity, ImagePickerActivity::class.java)
                intent.putExtra("ImagePickerConfig", config)
                activity.startActivityForResult(intent, 100)
            }
            else -> throw IllegalArgumentException("RecentAutoCropClickHandler kind $kind")
        }
    }
}
