package media

import com.brirevio.design.digital.businessadsmaker.videoTrim.VideoProgressWithAdDialogFragment
import listeners.TrimSaveListener
import java.io.File

/**
 * Keeps a finished conversion (the trim screen's GIF): when the file is there and not empty, the
 * progress dialog turns to its done state and the listener gets the path; otherwise the listener
 * hears of the failure.
 */
class VideoFileSaver(
    private val activity: android.app.Activity,
    private val dialog: VideoProgressWithAdDialogFragment
) {
    fun saveVideo(path: String, listener: TrimSaveListener) {
        val file = File(path)
        if (file.exists() && file.length() > 0) {
            dialog.isComplete = true
            listener.onVideoSaved(path)
        } else {
            listener.onSaveFailed()
        }
    }
}
