package app.sticker

/** Told by a text sticker's editor when the sticker's text has been changed. */
interface EditorListener {
    fun onTextUpdated()
}
