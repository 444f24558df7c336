package tasks

import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import java.io.File
import java.util.concurrent.Callable

/**
 * A screen's background job, run by Completable.fromCallable, by kind. 22: the trim screen's
 * export, first step: the output folder [outDir] is made ready off the main thread (created with
 * its parents when missing, or the step fails and the chain reports the error). On completion the
 * chain runs the conversion itself on the main looper (CallbackHandler kind 15: the selected range,
 * cut to the crop frame, into a GIF there). Returns the folder's path.
 */
class ActivityTask(
    private val kind: Int,
    private val activity: TrimActivity,
    private val outDir: String
) : Callable<Any> {

    override fun call(): Any {
        if (kind != 22) throw IllegalArgumentException("ActivityTask kind $kind")
        val dir = File(outDir)
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IllegalStateException("Cannot create the output folder ${dir.absolutePath}")
        }
        return dir.absolutePath
    }
}
