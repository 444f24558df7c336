/*
 * Runs the automatic cut in two sequential stages that share one Path and one first-point flag.
 * ApplyCutCoroutine starts only after TracePathCoroutine returns, so it sees the path and the
 * autoCropPending value that the trace left.
 */
package app.crop.callbacks

import android.graphics.Path
import com.brirevio.design.digital.businessadsmaker.autoCutImageModule.activity.FreeHandCropNewActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutOutCoroutine(private val activity: FreeHandCropNewActivity, private val isFirstPoint: BooleanRef, private val path: Path) {
    suspend fun invokeSuspend() {
        // Traces the path off the main thread, then applies it on the main thread
        val ioDispatcher = Dispatchers.IO
        val traceTask = TracePathCoroutine(activity, isFirstPoint, path)
        withContext(ioDispatcher) {
            traceTask.invokeSuspend()
        }

        val mainDispatcher = Dispatchers.Main
        val applyTask = ApplyCutCoroutine(activity, path)
        withContext(mainDispatcher) {
            applyTask.invokeSuspend()
        }
    }
}
