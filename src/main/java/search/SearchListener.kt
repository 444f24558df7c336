package search

/** What a screen's search box reports: the query typed or submitted, and that no suggestion matched it. */
interface SearchListener {
    fun onSearchQuery(query: String?)

    fun onSuggestionsUnavailable(query: String?)
}
