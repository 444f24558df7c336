package app.picker

/** The picked row of the picker's media grid (-1: none); the grid marks it and a pick moves it. */
object SelectionState {
    @JvmField
    var position: Int = -1
}
