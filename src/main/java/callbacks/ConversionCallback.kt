package callbacks

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.stores.tasks.FragmentInvoker
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment
import progress.ProgressListener
import service.ConversionService
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Hears the store's conversion of a downloaded video ([inputPath]) into a GIF at the fragment's
 * outputPath (kind 25). Progress goes to the conversion service's notification as a broadcast; at
 * the end the wake lock is let go, the service stopped and the dialog closed, and the GIF's path is
 * handed to [callback], or a toast tells of the failure and the partial file is removed.
 */
class ConversionCallback(
    private val fragment: PlaceholderFragment,
    private val inputPath: Ref.ObjectRef<*>,
    private val fileName: String,
    private val folderName: Ref.ObjectRef<Any?>,
    private val callback: FragmentInvoker,
    private val kind: Int,
) : ProgressListener {

    override fun onProgressChanged(percentage: Float) {
        fragment.mActivity?.sendBroadcast(Intent(PROGRESS_ACTION).putExtra("progress", percentage.toInt()))
    }

    override fun onSuccess() {
        Handler(Looper.getMainLooper()).post {
            fragment.mActivity?.sendBroadcast(Intent(PROGRESS_ACTION).putExtra("progress", 100))
            finish("Video convert Successfully")
            callback.invoke(fragment.outputPath)
        }
    }

    override fun onFailure() {
        Handler(Looper.getMainLooper()).post {
            Log.e("ConversionCallback", "no GIF from ${inputPath.element} ($fileName, ${folderName.element})")
            finish("Video convert failed")
            File(fragment.outputPath).delete()
            fragment.mActivity?.let { Toast.makeText(it, it.getString(R.string.failed_to_convert), Toast.LENGTH_SHORT).show() }
        }
    }

    private fun finish(text: String) {
        try {
            fragment.wakeLock?.let { if (it.isHeld) it.release() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fragment.progressDialog?.dismiss()
        val activity = fragment.mActivity ?: return
        activity.stopService(Intent(activity, ConversionService::class.java).putExtra("text", text))
    }

    private companion object {
        /** The conversion service listens for this broadcast to show the progress. */
        const val PROGRESS_ACTION = "com.crop.photo.image.resize.cut.tools"
    }
}
