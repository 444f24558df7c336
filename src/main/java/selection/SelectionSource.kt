package selection

/**
 * Told which item of a list was picked. Screens implement one of the two names; each falls back
 * to the other, so a list may report under either.
 */
interface SelectionSource {

    /** The item at [position] was picked. */
    fun onItemClick(position: Int, item: Any?) {
        onSelected(position, item)
    }

    /** A colour list's pick: [id] is the row (0 custom colour, 1 no colour), [item] its colour. */
    fun onColorSelected(id: Int, item: Any?) {
        onItemClick(id, item)
    }

    /** The same report as [onItemClick]. */
    fun onSelected(position: Int, item: Any?) {
        onItemClick(position, item)
    }
}
