package request

/**
 * What the search and hashtag lists and the effect panels report to their screen: a query hint
 * picked, a query submitted, a hashtag tapped (its position and text), and the panel finished.
 */
interface ItemListener {
    fun onSubmitHint(query: String?)

    fun onSearchSubmitted(state: String?)

    fun onHashtagClicked(position: Int, item: Any?)

    fun onFinished()
}
