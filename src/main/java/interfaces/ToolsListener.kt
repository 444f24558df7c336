package interfaces

/** What the paint screen's tool fragments ask of the paint activity that hosts them. */
interface ToolsListener {
    /** Opens (true) or closes the host's tool popup, e.g. on a long press in the font list. */
    fun openPopup(open: Boolean)
}
