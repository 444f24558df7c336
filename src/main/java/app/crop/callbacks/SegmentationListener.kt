/*
 * Receives the result of the image segmentation task and also listens for strokes on the drawing
 * view. A non-null result replaces previewBitmap with the segmented foreground and launches
 * CutOutCoroutine to trace and apply the outline. A null result, which onFailure also produces,
 * keeps the current preview as the scaled bitmap, builds the drawing view directly and ends the
 * progress. The stroke callbacks record that the cut was changed and enable saving.
 */
package app.crop.callbacks

import android.graphics.Path
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.huawei.hmf.tasks.OnSuccessListener as SuccessListener
import com.huawei.hmf.tasks.OnFailureListener as TaskListener
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.launch
import cropview.DrawingView

class SegmentationListener(private val activity: FreeHandCropNewActivity) : SuccessListener<MLImageSegmentation>, TaskListener,
    DrawingView.OnDrawListener {
    // A failed analysis takes the same path as an empty result: the unsegmented preview is kept.
    override fun onFailure(e: Exception) = onSuccess(null)

    override fun onSuccess(mlImageSegmentation: MLImageSegmentation?) {
        if (mlImageSegmentation != null) {
            activity.previewBitmap = mlImageSegmentation.getForeground()
            Log.d("EditImageActivity", "autoBackgraoundTras: " + activity.previewBitmap)
            Log.d("EditImageActivity", "autoBackgraoundTras: SUCCESSSSS")

            val path = Path()
            // Each result gets a fresh path and a flag set to true, so the first traced pixel
            // starts with moveTo instead of joining an earlier outline.
            val isFirstPoint = BooleanRef().apply { element = true }

            // The coroutine is tied to the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                CutOutCoroutine(activity, isFirstPoint, path).invokeSuspend()
            }
        } else {
            activity.scaledBitmap = activity.previewBitmap
            activity.setupDrawingView()
            try {
                val progressDialog = activity.progressDialog
                if (progressDialog != null) {
                    progressDialog.dismiss()
                }
                activity.saveImage.setEnabled(true)
            } catch (e: Exception) {
                val progressDialog2 = activity.progressDialog
                if (progressDialog2 != null) {
                    progressDialog2.dismiss()
                }
            }
            Log.d("EditImageActivity", "autoBackgraoundTras: addOnSuccessListener else")
        }
    }

    /** The marking view's stroke began: the picture now differs from the automatic cut. */
    override fun onDrawStart() {
        activity.hasUserModifiedAfterAutoCrop = true
    }

    /** A stroke ended: there is a marking to save. */
    override fun onDrawClick() {
        activity.saveImage.isEnabled = true
    }
}
