package app.sticker

/** Takes the listener to tell when a text property changes the text's size. */
typealias TextPropertyListener = (SizeChangeListener) -> Any?
