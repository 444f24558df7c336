package callbacks

import androidx.lifecycle.Observer
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.fragments.VideoFragment

/**
 * The video page's observers, by [kind]: 0, connectivity: offline shows the no-internet block,
 * back online with an empty list the videos load again; 1, loading: the loading bar follows it.
 */
class VideoCallback(private val fragment: VideoFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (fragment._binding == null) return
        val content = fragment.binding.includeHomePager
        when (kind) {
            0 -> if (value != true) {
                fragment.showEmptyState()
            } else if (fragment.items.isNullOrEmpty()) {
                content.container.removeAllViews()
                ViewUtils.gone(content.container)
                fragment.loadData(fragment.mediaType)
            }
            1 -> ViewUtils.setVisible(content.progressBar, value == true)
            else -> throw IllegalArgumentException("VideoCallback kind $kind")
        }
    }
}
