/*
 * Commits the outline traced from the segmented foreground to the freehand crop screen, on the
 * main thread after TracePathCoroutine has run. When autoCropPending is set, the trace found at
 * least one pixel, so the path is stored as a painted stroke and the drawing view is redrawn.
 * Otherwise a toast reports that no face was found and the view is only refreshed. Either way, the
 * screen then returns to sizing mode with a brush of 75 and the progress dialog closes.
 */
package app.crop.callbacks

import android.graphics.Path
import android.util.Log
import android.view.View
import android.widget.Toast
import app.paint.model.PaintedPath
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity

class ApplyCutCoroutine(private val activity: FreeHandCropNewActivity, private val path: Path) {
    fun invokeSuspend() {
        if (activity.autoCropPending) {
            var drawingView = activity.drawingView!!
            val list = drawingView.paths
            list.add(PaintedPath(path, drawingView.mMyPaint))
            // historyPaths receives the same object just appended to paths, while savedPaths gets
            // a separate PaintedPath built from the same path and paint.
            val list2 = drawingView.historyPaths
            val list3 = drawingView.paths
            list2.add(list3[list3.size - 1])
            val list4 = drawingView.savedPaths
            list4.add(PaintedPath(path, drawingView.mMyPaint))
            Log.d("EditImageActivity", "alpha: alpha 2")
            activity.findViewById<View>(R.id.undo).setAlpha(0.5f)
            activity.findViewById<View>(R.id.undo).setAlpha(1.0f)
            drawingView.invalidate()
            drawingView.refresh(1)
            Log.d("EditImageActivity", "autoBackgraoundTras: ontext(Dispatchers.M if")
        } else {
            Toast.makeText(activity, "Face not detected", Toast.LENGTH_SHORT).show()
            activity.drawingView!!.invalidate()
            activity.drawingView!!.refresh(1)
            Log.d("EditImageActivity", "autoBackgraoundTras: ontext(Dispatchers.M el")
        }

        // If any step here throws, the remaining steps are skipped, but the catch still dismisses
        // the progress dialog when there is one.
        try {
            activity.onclickSize(null)
            activity.findViewById<View>(R.id.undo).setAlpha(0.5f)
            activity.findViewById<View>(R.id.redo).setAlpha(0.5f)
            activity.sizeSeekBar!!.setProgress(75)
            activity.sizeSeekBar!!.setMax(100)
            val drawingView2 = activity.drawingView
            if (drawingView2 != null) {
                drawingView2.setBrushSize(75)
            }
            activity.progressDialog!!.dismiss()
            activity.saveImage.setEnabled(true)
        } catch (e: Exception) {
            val progressDialog = activity.progressDialog
            if (progressDialog != null) {
                progressDialog.dismiss()
            }
        }
    }
}
