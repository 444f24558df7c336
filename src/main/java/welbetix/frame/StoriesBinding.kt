package welbetix.frame

import com.brirevio.design.digital.businessadsmaker.welbetix.ShapeFragment

/**
 * The online frames list's delayed next-page load (kind 1), posted by its scroll listener: the
 * frames screen asks its view model for the page it has counted up to.
 */
class StoriesBinding(private val fragment: ShapeFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.observeViewModel(fragment.columnCount)
    }
}
