package app.ui.callbacks2

import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem

class StickerLoadRoutine(
    val activity: StoriesActivity,
    val item: ImageStickerItem
) {
    fun run() {
        // Ensure the progress dialog is non-null before use
        val progressDialog = activity.progressDialog!!

        // dismiss is called only while the dialog is showing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }

        // Debugging/logging
        Log.d(activity.screenTag, "addSticker: Video--->2")

        // Get the cache directory path and image URL
        val cacheDir = activity.cacheDir
        val imageUrl = item.icon

        // The same icon value is used twice: as the file name under cacheDir/StickerGif and as a
        // separate string argument.
        StoriesActivity.restoreDraftPath(
            activity,
            "$cacheDir/StickerGif/$imageUrl",
            true,
            imageUrl.toString(),
            8
        )
    }
}
