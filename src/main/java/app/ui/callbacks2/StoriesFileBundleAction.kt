/*
 * Fills the Bundle for a screen opened from StoriesActivity with the file's absolute path, an
 * aspect ratio, the fixed type "image", a flag copied from isEditing2 and two entries written
 * through Utils from imageData. Each activity field is read when invoke runs, not when the
 * instance is built, so the bundle gets the values current at that moment.
 */
package app.ui.callbacks2

import android.os.Bundle
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import java.io.File

/**
 * Puts the file path and the editor options into the bundle passed to openActivity.
 **/
internal class StoriesFileBundleAction(
    private val mode: Int,
    private val activity: StoriesActivity,
    private val file: File
) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Every branch, else included, makes the same six calls with the same arguments in the
        // same order, so mode does not change what is written. Any mode other than 0, 1 or 2 takes
        // the else branch.
        when (mode) {
            0 -> with(bundle) {
                putString("path", file.absolutePath)
                // The ratio comes from itemModel when it is set and from the activity's
                // aspectRatio otherwise. For example, with itemModel null, aspectRatio is stored.
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            1 -> with(bundle) {
                putString("path", file.absolutePath)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            2 ->  with(bundle) {
                putString("path", file.absolutePath)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

            else ->  with(bundle) {
                putString("path", file.absolutePath)
                putString("ratio", activity.itemModel.let { if (it != null) it.ratio else activity.aspectRatio })
                putString("type", "image")
                Utils.putType(activity.imageData, bundle, "isWallPaper")
                putBoolean("isFromLogo", activity.isEditing2)
                Utils.putPid(activity.imageData, bundle, "wallPaperId")
            }

        }
    }
}
