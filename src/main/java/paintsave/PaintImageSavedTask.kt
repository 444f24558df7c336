package paintsave

import android.content.Intent
import android.media.MediaScannerConnection
import com.brirevio.design.digital.businessadsmaker.activities.ViewActivity
import com.brirevio.design.digital.businessadsmaker.paintModule.activities.PaintMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.Tools
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * After the paint screen wrote its picture to [file] (below Android 11, straight into the app's
 * picture folder, [folder]): the file is made known to the media store and the view screen opens
 * on it, as a poster image with the picture's ratio. [continuation] is the unused slot of the
 * compiled coroutine form the caller builds it with.
 */
class PaintImageSavedTask(
    private val folder: Ref.ObjectRef<Any?>,
    private val activity: PaintMainActivity,
    private val file: File,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), arrayOf("image/png"), null)
        withContext(Dispatchers.Main) {
            Tools.STORE_PATH = file.absolutePath
            Tools.IS_EDIT_FLYER_THUMBNAIL = true
            Tools.IS_QR_IMAGE = false
            Tools.FLYER_RATIO = activity.getImageRatio(file.absolutePath)[0]
            activity.startActivity(Intent(activity, ViewActivity::class.java))
        }
    }
}
