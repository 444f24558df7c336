package app.selection

import app.picker.SelectionState

/** The picked row of the media grid under the name the image grid reads ([SelectionState]). */
object Selection {
    var index: Int
        get() = SelectionState.position
        set(value) {
            SelectionState.position = value
        }
}
