/*
 * Switches the creations page from loading to content: it hides the progress bar and shows the
 * list, but an empty photos list shows the empty text and image instead.
 */
package app.creation.callbacks

import android.view.View
import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment

class ShowCreationListState(private val fragment: CreationViewFragment) {
    operator fun invoke() {
        // A failure, e.g. a null photos list, is only printed, and views already changed stay
        // changed.
        try {
            val binding = fragment.binding
            binding.progressBar?.visibility = View.GONE
            binding.recyclerView?.visibility = View.VISIBLE
            if (fragment.photos!!.size == 0) {
                binding.recyclerView?.visibility = View.INVISIBLE
                binding.emptyTextView?.visibility = View.VISIBLE
                binding.emptyImageView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
