package callbacks

import android.content.Intent
import android.view.View
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.activities.MainQrActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import app.picker.ImagePickerSettings
import com.brirevio.design.digital.businessadsmaker.R
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults

/**
 * The video page's tools, by [kind]: 1, background cut: the picture picker for the picture to cut
 * out (its result, 103, is taken up by the main screen); 2, the QR maker.
 */
class CategoryObserver(private val fragment: VideoFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val activity = fragment.requireActivity()
        when (kind) {
            1 -> {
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
            2 -> activity.startActivity(Intent(activity, MainQrActivity::class.java))
            else -> throw IllegalArgumentException("CategoryObserver kind $kind")
        }
        return Unit
    }
}
