package filter

import android.widget.Filter
import app.adapters.SizeListAdapter
import com.brirevio.design.digital.businessadsmaker.model.SizeModel

/**
 * The size list's search: the sizes whose name holds the typed text (any case), or every size for
 * an empty query; the result is shown in the list, and "No data found" when nothing matches.
 */
class SizeListFilter(private val adapter: SizeListAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        val matches = if (query.isEmpty()) {
            ArrayList(adapter.mSizeList)
        } else {
            adapter.mSizeList.filter { it.name.contains(query, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.submitList(results?.values as List<SizeModel>?)
        // the page's empty state (SizeFragmentCallback kind 0): 1 shows it, 0 hides it
        adapter.onSizeSelected(if (results?.count == 0) 1 else 0)
    }
}
