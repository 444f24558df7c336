/*
 * Performs one deferred step on the freehand crop screen, chosen by kind. 0 enables the back
 * button, and 1 inserts the drawing and cut-out views into the main layout. 2 and 3 enable saving,
 * and 4 sets the erase offset. Any other value dismisses the progress dialog and starts the save
 * task.
 */
package app.crop.callbacks

import android.util.Log
import android.widget.RelativeLayout
import app.shared.BitmapHolder
import app.ui.util.Utils
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

class CropActivityRunnable(private val activity: FreeHandCropNewActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.binding.btnActionBack.setEnabled(true)
            1 -> {
                Utils.logInts(activity.mainLayout!!.width, activity.mainLayout!!.height, "performAction: main Layout", "=", "EditImageActivity")

                try {
                    // Both views end up sharing this one LayoutParams instance, so they get the
                    // same size and placement rule.
                    val layoutParams = activity.drawingView!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(13, -1)
                    activity.drawingView!!.layoutParams = layoutParams
                    activity.cutOutView!!.layoutParams = layoutParams
                    activity.cutOutView!!.requestLayout()
                    // Index 0 places the drawing view beneath the cut-out view, which is added at
                    // index 1.
                    activity.mainLayout!!.addView(activity.drawingView, 0)
                    activity.mainLayout!!.addView(activity.cutOutView, 1)
                    Log.d("EditImageActivity", "performAction: main Layout" + activity.drawingView!!.width + "=" + activity.drawingView!!.height)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2, 3 -> activity.saveImage.setEnabled(true)
            4 -> activity.drawingView!!.setEraseOffset(50)
            else -> {
                if (!activity.isFinishing) {
                    activity.progressDialog?.dismiss()
                    // CutDialogClickListener stores the scaled bitmap here before opening its save
                    // dialog. When the value is null, nothing is saved.
                    val status = BitmapHolder.currentPrivacyStatus
                    if (status != null) {
                        FreeHandCropNewActivity.runSaveTask(activity, status)
                    }
                }
            }
        }
    }
}
