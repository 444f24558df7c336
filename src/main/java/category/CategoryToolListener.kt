package category

import android.content.Intent
import app.picker.ImagePickerSettings
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.fragments.CategoryFragment
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import com.brirevio.design.digital.businessadsmaker.vasupicker.activity.ImagePickerActivity
import pickerconfig.ImagePickerConfig
import pickerconfig.ImagePickerDefaults

/**
 * The home page's tools, by [kind]: 1 opens the paint screen; 3, background cut, opens the picture
 * picker for the picture to cut out (its result, 103, is taken up by the main screen).
 */
class CategoryToolListener(private val fragment: CategoryFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val activity = fragment.requireActivity()
        when (kind) {
            1 -> activity.startActivity(Intent(activity, PaintMainActivity::class.java))
            3 -> {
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
            else -> throw IllegalArgumentException("CategoryToolListener kind $kind")
        }
        return Unit
    }
}
