/*
 * Refreshes the creations page after loading. It shows the list and hides the progress bar, then
 * picks one of three states from the adapter and the photo count. The recycler is set up only when
 * photos exist but no adapter does yet.
 */
package app.creation.callbacks

import android.view.View
import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment
import app.core.dispatch.ViewUtils

class UpdateCreationViewState(private val fragment: CreationViewFragment) {

    operator fun invoke() {
        try {
            fragment.binding.recyclerView.visibility = View.VISIBLE
            ViewUtils.gone(fragment.binding.progressBar)

            val adapter = fragment.adapter
            // An existing adapter is refreshed in place while there are photos; an empty list shows
            // the empty state, and the first photos set the recycler up.
            if (adapter != null && fragment.photos!!.size != 0) {
                fragment.binding.emptyTextView.visibility = View.INVISIBLE
                fragment.binding.emptyImageView.visibility = View.INVISIBLE
                adapter.notifyDataSetChanged()
            } else if (fragment.photos!!.size == 0) {
                fragment.binding.recyclerView.visibility = View.INVISIBLE
                fragment.binding.emptyTextView.visibility = View.VISIBLE
                fragment.binding.emptyImageView.visibility = View.VISIBLE
            } else {
                fragment.binding.recyclerView.visibility = View.VISIBLE
                fragment.binding.emptyTextView.visibility = View.INVISIBLE
                fragment.binding.emptyImageView.visibility = View.INVISIBLE
                fragment.setupRecyclerView()
            }
        } catch (e: Exception) {
            // On any failure, e.g. a null photos list, the progress bar is hidden again, while the
            // list stays visible from the first step.
            fragment.binding.progressBar.visibility = View.GONE
            e.printStackTrace()
        }
    }
}
