package app.ui.callbacks

/** What hosts a SubCategoryTagAdapter: told which sub-category chip was picked (its row and id). */
interface SubCategoryCallback {
    fun onItemSelected(position: Int, id: Int?)
}
