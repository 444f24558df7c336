package actions

/** A list's "an item was selected" callback: it takes nothing and is told after each selection. */
typealias SelectionCallback = () -> Any?
