package querytext

/**
 * What a search box reports to its screen: a submitted query, a changed text (for suggestions)
 * and the box being closed.
 */
interface QueryTextListener {
    fun onQueryTextSubmit(query: String?)

    fun onQueryTextChange(newText: String?)

    fun onClose()
}
