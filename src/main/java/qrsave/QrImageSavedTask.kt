package qrsave

import android.content.Intent
import android.media.MediaScannerConnection
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.qrCodeModule.ui.fragments.GenerateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.Tools
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * After the QR maker wrote its code to [file] (below Android 11, straight into the app's picture
 * folder, [folder]): the file is made known to the media store and the view screen opens on it as
 * a square QR image. [continuation] is the unused slot of the compiled coroutine form the caller
 * builds it with.
 */
class QrImageSavedTask(
    private val folder: Ref.ObjectRef<Any?>,
    private val fragment: GenerateFragment,
    private val file: File,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
        withContext(Dispatchers.Main) {
            if (!fragment.isAdded) return@withContext
            Tools.STORE_PATH = file.absolutePath
            Tools.IS_EDIT_FLYER_THUMBNAIL = false
            Tools.IS_QR_IMAGE = true
            Tools.FLYER_RATIO = "1:1"
            fragment.startActivity(Intent(fragment.requireActivity(), ViewActivity::class.java))
        }
    }
}
