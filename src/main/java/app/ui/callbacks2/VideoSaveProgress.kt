/*
 * Opens the save-progress dialog for a story, passing the activity's base size, subscription
 * state, a fixed 00:05 duration and its image data as fragment arguments.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.util.Log
import app.util2.toJson2
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.dialog.ProgressDialog

class VideoSaveProgress(private val activity: StoriesActivity) {

    fun show() {
        Log.d(activity.screenTag, "saveVideo: Main:${toJson2(activity.imageData)}")
        val width = activity.baseWidth
        val height = activity.baseHeight
        // imageData is non-null asserted, so a missing model throws before the dialog is built.
        val model = activity.imageData!!
        val isSub = activity.isSubscribed()
        val dialog = ProgressDialog()
        val bundle = Bundle()
        bundle.putInt("width", width)
        bundle.putInt("height", height)
        bundle.putBoolean("isSub", isSub)
        bundle.putString("duration", "00:05")
        bundle.putSerializable("model", model)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "progress_dialog")
    }
}
