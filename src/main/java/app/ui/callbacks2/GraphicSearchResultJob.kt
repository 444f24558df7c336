package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import kotlin.jvm.internal.Ref

/**
 * The last step of GraphicSearchCacheJob, on the main thread: the graphic's file, at the path the
 * cache row records for it (AppState.basePath/<name in [ref]>), goes to [callback].
 */
class GraphicSearchResultJob(
    private val activity: GraphicSearchActivity,
    private val callback: ResultCallback,
    private val ref: Ref.ObjectRef<Any?>
) {
    fun run() {
        callback(AppState.basePath + "/" + ref.element)
    }
}
