package app.tags

/** What hosts a TagAdapter: told which hashtag the user picked, with its row. */
interface TagHost {
    fun onItemSelected(position: Int, tag: String)
}
