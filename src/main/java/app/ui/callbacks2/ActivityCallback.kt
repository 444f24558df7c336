package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity

/**
 * The graphics search's result once a picked graphic is on the device (kind 12: a video made into
 * a GIF, 13: an image): the wait dialog closes and the file's path goes back to the screen that
 * opened the search, as a picked graphic's path does (returnSelectedImage). It is the search's
 * [SearchResult].
 */
class ActivityCallback(
    private val activity: GraphicSearchActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(path: Any?): Any? {
        activity.progressDialog?.let { if (it.isShowing) it.dismiss() }
        activity.returnSelectedImage(path as String, "")
        return Unit
    }
}

/** The cache step's name for the graphics search's result (GraphicSearchCacheJob), see [SearchResult]. */
typealias ResultCallback = SearchResult
